/*
 * Bundles four callbacks for one ActivityQuran. It names the two translator tabs, reacts to a
 * Boolean activity result, and hands bookmark export and import completion back to the activity.
 * Every handler reaches the activity through the one stored reference.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.R;
import com.prirovio.alquran.bookmarkonline.AuthExportInterface;
import com.prirovio.alquran.bookmarkonline.AuthImportInterface;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public final class QuranCallbacks
        implements ActivityResultCallback, AuthExportInterface, TabLayoutMediator.TabConfigurationStrategy, AuthImportInterface {
    public final ActivityQuran activity;

    public QuranCallbacks(ActivityQuran activityQuran) {
        this.activity = activityQuran;
    }

    @Override // com.prirovio.alquran.bookmarkonline.AuthExportInterface
    public final void onExportDone(Integer num) {
        int i = ActivityQuran.NO_INDEX;
        ActivityQuran activityQuran = this.activity;
        // The export count travels to a DispatchingRunnable of kind 6 via runOnUiThread. That call
        // runs the runnable at once when already on the UI thread and posts it otherwise.
        activityQuran.runOnUiThread(new DispatchingRunnable(6, activityQuran, num));
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        int i2 = ActivityQuran.NO_INDEX;
        // Position 0 gets translator_one, and every other position gets translator_two.
        tab.setText(this.activity.getString(i == 0 ? R.string.translator_one : R.string.translator_two));
    }

    @Override // com.prirovio.alquran.bookmarkonline.AuthImportInterface
    public final void onImportDone(ArrayList arrayList) {
        // The imported list is not read here.
        this.activity.refreshOnUiThread();
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i = ActivityQuran.NO_INDEX;
        // A null result would throw NullPointerException on unboxing. True calls togglePlayback,
        // and false shows the notification-permission dialog with the recitation description text.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ActivityQuran activityQuran = this.activity;
        if (booleanValue) {
            activityQuran.togglePlayback();
        } else {
            activityQuran.showNotificationPermissionDialog(activityQuran.getString(R.string.dlg_notification_permission_desc_murattal));
        }
    }
}
