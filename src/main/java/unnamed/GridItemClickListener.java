/*
 * Serves two screens, so the activity is kept as Object and cast by kind. A kind paired with the
 * wrong activity throws ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prirovio.alquran.ActivityImageShareDetail;
import com.prirovio.alquran.ActivityImageShareGrid;
import com.prirovio.alquran.ActivitySearch;
import com.prirovio.alquran.helpers.AnimCompat;

/**
 * Item taps. Kind 1: a background of the share grid opens the detail screen with it and the
 * verse. Kind 2: a search history entry is searched again.
 */
public final class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final Object activity;
    public final int kind;

    public GridItemClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 2) {
            ActivitySearch a = (ActivitySearch) activity;
            // Reads the "name" entry of the tapped row, so position must index itemList_History.
            a.onQueryTextSubmit(a.itemList_History.get(position).get("name"));
            return;
        }
        // Any kind other than 2 is treated as the share grid.
        ActivityImageShareGrid a = (ActivityImageShareGrid) activity;
        Intent intent = new Intent(a, ActivityImageShareDetail.class);
        // position must index imageResIds. The extra is stored as an int, so the detail screen
        // reads it as one.
        intent.putExtra("imgResID", (int) a.imageResIds[position]);
        intent.putExtra("arabic", a.arabicVerse);
        intent.putExtra("arabicNumber", a.arabicNumberText);
        intent.putExtra("latin", a.latinVerse);
        intent.putExtra("translation", a.translationVerse);
        intent.putExtra("qs", a.qsReference);
        a.startActivity(intent);
        // Called right after startActivity, so the helper applies to this transition.
        AnimCompat.suppressExitTransition(a);
    }
}
