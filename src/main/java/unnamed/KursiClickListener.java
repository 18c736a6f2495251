/*
 * Handles three search-screen links by kind; the last one wipes both the stored history table and
 * the list on screen.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.prirovio.alquran.ActivitySearch;

/**
 * Search screen links: kind 0 opens Ayat al-Kursi (2:255), kind 1 opens the sura found by name,
 * kind 2 clears the search history.
 */
public final class KursiClickListener implements View.OnClickListener {
    public final ActivitySearch activity;
    public final int kind;

    public KursiClickListener(ActivitySearch activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ActivitySearch activity = this.activity;
        switch (kind) {
            case 0:
                activity.openVerse(2, 255);
                return;
            case 1:
                // searchResultCount is passed as the sura number, and that sura opens at verse 1.
                activity.openVerse(activity.searchResultCount, 1);
                return;
            default:
                SQLiteDatabase db = activity.historyData.dbHelper.getWritableDatabase();
                // A null where clause deletes every row of history.
                db.delete("history", null, null);
                // The in-memory list and the adapter are cleared after the table, so screen and
                // storage agree; then the empty message replaces the history block.
                db.close();
                activity.itemList_History.clear();
                activity.adapter_history.notifyDataSetChanged();
                activity.historyContent.setVisibility(View.GONE);
                activity.emptyText.setVisibility(View.VISIBLE);
        }
    }
}
