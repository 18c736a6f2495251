/*
 * Handles picking a sura from a list. It records the sura's number in a shared one-element array,
 * clears the aya field and limits that field to the picked sura's aya range.
 */
package unnamed;

import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatEditText;

import com.prirovio.alquran.ActivityBase;
import com.prirovio.alquran.App;
import com.prirovio.alquran.utils.InputFilterMinMax;

public final class AyaCountFilterListener implements AdapterView.OnItemClickListener {
    public final ActivityBase activity;
    public final String[] items;
    /**
     * One-element holder. counts[0] is passed to findSuraNumber, then overwritten with its result,
     * so anyone holding the same array sees the new choice.
     */
    public final int[] counts;
    public final AppCompatEditText editText;

    public AyaCountFilterListener(ActivityBase activity, String[] items, int[] counts, AppCompatEditText editText) {
        this.activity = activity;
        this.items = items;
        this.counts = counts;
        this.editText = editText;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        String itemText = (String) adapterView.getItemAtPosition(i);
        int findSuraNumber = ActivityBase.findSuraNumber(itemText, counts[0], items);
        counts[0] = findSuraNumber;
        // Clearing before the new filter is set removes a number typed for the previously chosen
        // sura. Input filters act on edits, not on text already present.
        if (editText.getText() != null) {
            editText.setText("");
        }
        // Limit the input to the aya range of the chosen sura
        int ayas = App.instance.metaData.suraInfo(findSuraNumber).ayas;
        // Example: for a sura whose metadata reports 7 ayas, the hint reads "1-7" and
        // InputFilterMinMax is built with 7.
        editText.setHint("1-" + ayas);
        editText.setFilters(new InputFilter[]{new InputFilterMinMax(ayas)});
    }
}
