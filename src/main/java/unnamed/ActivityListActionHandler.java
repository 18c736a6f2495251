/*
 * Handles the list screen's popup choices by action id, and serves as an export callback that
 * ignores its result. Unlisted ids do nothing.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.prirovio.alquran.ActivityInfoApp;
import com.prirovio.alquran.ActivityList;
import com.prirovio.alquran.ActivitySetting;
import com.prirovio.alquran.App;
import com.prirovio.alquran.BuildConfig;
import com.prirovio.alquran.R;
import com.prirovio.alquran.bookmarkonline.AuthExportInterface;

import net.londatiga.android.QuickAction;

/**
 * The list screen's quick-action menu (1 settings, 2 last read, 3 rate, 4 about) and the receiver
 * of its background export, which reports nothing.
 */
public final class ActivityListActionHandler implements QuickAction.OnActionItemClickListener, AuthExportInterface {
    public final ActivityList activity;

    public ActivityListActionHandler(ActivityList activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int actionId) {
        ActivityList activity = this.activity;
        switch (actionId) {
            case 1:
                activity.startActivity(new Intent(activity, ActivitySetting.class));
                return;
            case 2:
                // Opens the last read position through the activity's bookmark import.
                activity.importBookmarksAndOpen(false);
                return;
            case 3:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The market: scheme opens this app's store page. Without an app to handle it,
                    // startActivity throws ActivityNotFoundException and a toast is shown instead.
                    intent.setData(Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    App.showToast(activity, activity.getString(R.string.msg_gp_not_found));
                }
                return;
            case 4:
                activity.startActivity(new Intent(activity, ActivityInfoApp.class));
                return;
        }
    }

    /**
     * The result, even an error code, is discarded.
     */
    @Override
    public final void onExportDone(Integer result) {
    }
}
