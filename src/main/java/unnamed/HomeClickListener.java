/*
 * Click listener for the home screen that maps kind to one of six actions, each run against the
 * ActivityHome given at construction. Most actions open another activity. Kind 3 instead imports
 * bookmarks through the home screen, and kinds 1 and 2 go through the home screen's launcher
 * fields rather than startActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.prirovio.alquran.ActivityHome;
import com.prirovio.alquran.ActivityList;
import com.prirovio.alquran.ActivityPTime;
import com.prirovio.alquran.ActivityPremium;
import com.prirovio.alquran.ActivitySearch;
import com.prirovio.alquran.ActivitySetting;
import com.prirovio.alquran.App;

public final class HomeClickListener implements View.OnClickListener {

    public final int kind;
    public final ActivityHome home;

    public HomeClickListener(ActivityHome activityHome, int kind) {
        this.kind = kind;
        this.home = activityHome;
    }

    public final void onClick(View view) {
        int kind = this.kind;
        ActivityHome home = this.home;
        // Kinds 0 to 4 have their own case. Kind 5 and any other value, even a negative one, open
        // the prayer-time screen.
        switch (kind) {
            case 0:
                updateAdsStatus(home);
                return;
            case 1:
                handlePremiumLogin(home);
                return;
            case 2:
                openListActivity(home);
                return;
            case 3:
                handleImportBookmark(home);
                return;
            case 4:
                openSearchActivity(home);
                return;
            default:
                openPrayerTime(home);
                return;
        }
    }

    private static final void openListActivity(ActivityHome activityHome) {
        // static field read; the value is not used
        int selectedIndex = ActivityHome.STATIC_FLAG;
        Intent intent = new Intent(activityHome, ActivityList.class);
        // Of the screens opened without a launcher, this is the one that goes through
        // resultLauncher; search, settings and prayer time use startActivity.
        activityHome.resultLauncher.launch(intent);
    }

    private static final void openPrayerTime(ActivityHome activityHome) {
        int selectedIndex = ActivityHome.STATIC_FLAG;
        activityHome.startActivity(new Intent(activityHome, ActivityPTime.class));
    }

    private static final void handleImportBookmark(ActivityHome activityHome) {
        int selectedIndex = ActivityHome.STATIC_FLAG;
        activityHome.importBookmarksAndOpen(true);
    }

    private static final void handlePremiumLogin(ActivityHome activityHome) {
        int selectedIndex = ActivityHome.STATIC_FLAG;
        Intent intent = new Intent(activityHome, ActivityPremium.class);
        activityHome.premiumLauncher.launch(intent);
    }

    private static final void openSearchActivity(ActivityHome activityHome) {
        int selectedIndex = ActivityHome.STATIC_FLAG;
        // Saving App.instance.config comes before startActivity, so the search screen is launched
        // only after the config has gone through save.
        App.instance.config.save(activityHome);
        activityHome.startActivity(new Intent(activityHome, ActivitySearch.class));
    }

    private static final void updateAdsStatus(ActivityHome activityHome) {
        // After updateStatus runs on the ads helper, this branch also opens the settings screen.
        activityHome.adsHelper.updateStatus(activityHome);
        activityHome.startActivity(new Intent(activityHome, ActivitySetting.class));
    }
}
