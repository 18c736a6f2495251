/*
 * Click handler for a jump dialog that turns the selected tab's input into a sura and aya and
 * sends them to the activity. Tab 1 reads a juz number and tab 2 a page number; each is clamped
 * and looked up through the app metadata for its starting mark. Any other tab reads a sura name
 * and an aya number and caps the aya at the sura's length. An empty juz or page field shows an
 * error and leaves the dialog open; otherwise the activity gets the position and the dialog is
 * dismissed.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;

import com.prirovio.alquran.ActivityBase;
import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.data.MetaData;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public final class JumpDialogClickListener implements View.OnClickListener {
    public final ActivityBase activity;
    public final AlertDialog dialog;
    public final AppCompatEditText juzInput;
    /**
     * Upper bound for juz clamping and the range shown in the juz error text; pageCount plays the
     * same role for pages.
     */
    public final int juzCount;
    public final AppCompatEditText pageInput;
    public final int pageCount;
    public final AppCompatAutoCompleteTextView suraInput;
    public final String[] suraNames;
    /**
     * Only the first code is read, and only as an argument to findSuraNumber, so the array needs
     * at least one element.
     */
    public final int[] suraCodes;
    public final AppCompatEditText ayaInput;
    public final TabLayout tabLayout;

    public JumpDialogClickListener(ActivityBase activityBase, TabLayout tabLayout, AppCompatEditText appCompatEditText, int juzCount, AppCompatEditText appCompatEditText2, int pageCount, AppCompatAutoCompleteTextView appCompatAutoCompleteTextView, String[] strArr, int[] iArr, AppCompatEditText appCompatEditText3, AlertDialog alertDialog) {
        this.activity = activityBase;
        this.tabLayout = tabLayout;
        this.juzInput = appCompatEditText;
        this.juzCount = juzCount;
        this.pageInput = appCompatEditText2;
        this.pageCount = pageCount;
        this.suraInput = appCompatAutoCompleteTextView;
        this.suraNames = strArr;
        this.suraCodes = iArr;
        this.ayaInput = appCompatEditText3;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityBase activityBase = this.activity;
        int index = this.tabLayout.getSelectedTabPosition();
        // Fallback of 1, used when the parsed number is below 1, so entries of 0 or less select
        // the first juz, page or aya.
        int i = 1;
        int sura;
        int aya;
        if (index == 1) {
            Editable text = juzInput.getText();
            // Null text or text of only whitespace counts as empty.
            boolean empty = (text != null ? text.toString().trim() : "").isEmpty();
            if (empty) {
                // The error reads the juz tab label followed by the range, for example " 1-30"
                // when juzCount is 30.
                juzInput.setError(activityBase.getResources().getString(R.string.tab_juz) + " 1-" + juzCount);
                juzInput.requestFocus();
                return;
            }
            int juz = ActivityBase.parseEditInt(juzInput);
            if (juz >= 1) {
                i = juz;
            }
            // clamp to the available range
            int clampedJuz = i <= juzCount ? i : juzCount;
            MetaData.Mark mark = App.instance.metaData.startMarkOf(2, clampedJuz);
            sura = mark.sura;
            aya = mark.aya;
        } else if (index == 2) {
            Editable text2 = pageInput.getText();
            boolean empty = (text2 != null ? text2.toString().trim() : "").isEmpty();
            if (empty) {
                pageInput.setError(activityBase.getResources().getString(R.string.tab_page) + " 1-" + pageCount);
                pageInput.requestFocus();
                return;
            }
            int page = ActivityBase.parseEditInt(pageInput);
            if (page >= 1) {
                i = page;
            }
            // With pageCount 600, an input of 700 gives page 600 and an input of -3 gives page 1.
            int clampedPage = i <= pageCount ? i : pageCount;
            MetaData.Mark mark2 = App.instance.metaData.startMarkOf(3, clampedPage);
            sura = mark2.sura;
            aya = mark2.aya;
        } else {
            // A null sura text is passed as an empty string.
            sura = ActivityBase.findSuraNumber(suraInput.getText() == null ? "" : suraInput.getText().toString(), this.suraCodes[0], this.suraNames);
            Editable ayaText = ayaInput.getText();
            // Unlike the juz and page branches, a null aya text throws NullPointerException here
            // instead of counting as empty.
            Objects.requireNonNull(ayaText);
            int parsedAya;
            // A blank aya field means aya 1. Other entries are read the same way as the juz and
            // page fields.
            if (!ayaText.toString().trim().matches("")) {
                parsedAya = ActivityBase.parseEditInt(ayaInput);
            } else {
                parsedAya = 1;
            }
            // The aya is capped at the sura's count: with 7 ayas, an entry of 10 gives 7 and an
            // entry of 0 gives 1.
            int ayas = App.instance.metaData.suraInfo(sura).ayas;
            if (parsedAya >= 1) {
                i = parsedAya;
            }
            aya = i > ayas ? ayas : i;
        }
        // The tab index is passed unchanged as the third argument.
        activityBase.onPositionSelected(sura, aya, index);
        // Reached only after a position is set; the early returns above keep the dialog open so
        // the input can be corrected.
        this.dialog.dismiss();
    }
}
