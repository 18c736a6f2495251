/*
 * Click listener for search results that opens the tapped result by position, in one of three ways
 * chosen by kind. Kinds 0 and 1 turn the position into a start mark and launch ActivityQuran at
 * that mark's sura and aya, with flashing and a from-search flag set. Any other kind hands the
 * position to ActivitySearch.openVerse.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.ActivitySearch;
import com.prirovio.alquran.App;
import com.prirovio.alquran.configs.MyConfigQuran;
import com.prirovio.alquran.data.MetaData;

public final class SearchResultClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivitySearch activity;
    public final int position;

    public SearchResultClickListener(ActivitySearch activitySearch, int i, int kind) {
        this.kind = kind;
        this.activity = activitySearch;
        this.position = i;
    }

    public final void onClick(View view) {
        int defaultIndex = this.kind;
        int itemIndex = this.position;
        ActivitySearch activity = this.activity;

        int defaultMode;

        switch (defaultIndex) {
            case 0: {
                int defaultMark = ActivitySearch.DEFAULT_INDEX;
                defaultMark = itemIndex;
                Intent intent = new Intent(activity, ActivityQuran.class);
                // The position is resolved with paging 2, the same value sent as PAGING.
                MetaData.Mark mark = App.instance.metaData.startMarkOf(2, defaultMark);
                intent.putExtra("PAGING", 2);
                intent.putExtra("SURA", mark.sura);
                intent.putExtra("AYA", mark.aya);
                intent.putExtra("FLASH_AYA", true);
                intent.putExtra("fromSearch", true);
                activity.startActivity(intent);
                return;
            }

            case 1: {
                defaultMode = ActivitySearch.DEFAULT_INDEX;
                defaultMode = itemIndex;
                MyConfigQuran config = App.instance.config;
                // readingMode is set to 1 and saved before launch. For example, kind 1 at position
                // 5 saves mode 1, resolves startMarkOf(3, 5) and sends PAGING 3 with that mark's
                // sura and aya.
                config.readingMode = 1;
                config.save(activity);
                Intent intent = new Intent(activity, ActivityQuran.class);
                MetaData.Mark mark = App.instance.metaData.startMarkOf(3, defaultMode);
                intent.putExtra("PAGING", 3);
                intent.putExtra("SURA", mark.sura);
                intent.putExtra("AYA", mark.aya);
                intent.putExtra("FLASH_AYA", true);
                intent.putExtra("fromSearch", true);
                activity.startActivity(intent);
                return;
            }
        }
        int repeated = ActivitySearch.DEFAULT_INDEX;
        repeated = itemIndex;
        // Any kind other than 0 or 1 passes the position and 1 to openVerse without touching the
        // config.
        activity.openVerse(repeated, 1);
    }
}
