/*
 * Reacts to the end of mobile ads adapter initialization for one of two screens, chosen by the
 * type code: 0 means the home activity and any other value the prayer-time activity. The stored
 * activity is cast to that screen's class, so the type must match the activity passed in or a
 * ClassCastException follows. In both cases a saved boolean preference picks which of two
 * runnables is posted through runOnUiThread, so that work runs on the main thread.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.prirovio.alquran.ActivityHome;
import com.prirovio.alquran.ActivityPTime;
import com.prirovio.alquran.AdLoadRunnable;
import com.prirovio.alquran.MyInterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

public final class AdapterInitListener implements OnAdapterInitializationCompleteListener {
    public final int type;
    public final AppCompatActivity activity;

    public AdapterInitListener(AppCompatActivity appCompatActivity, int i7) {
        this.type = i7;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onAdapterInitializationComplete(InitializationStatus initializationStatus) {
        int i7 = this.type;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i7) {
            case 0:
                ActivityHome activityHome = (ActivityHome) appCompatActivity;
                // The preference defaults to false when unset, so the AdLoadRunnable path is
                // taken.
                if (activityHome.preferences.getBoolean("useDalfindoAdFull", false)) {
                    activityHome.runOnUiThread(new HomeActivityRunnable(activityHome, 3));
                } else {
                    activityHome.runOnUiThread(new AdLoadRunnable(activityHome, 0));
                }
                // Only the home path mutes app audio for ads and starts an interstitial load,
                // after setting the retry counter to 1.
                MobileAds.setUserMutedApp(true);
                MyInterstitialAd.loadRetryCount = 1;
                MyInterstitialAd.loadInterstitial(activityHome);
                return;
            default:
                ActivityPTime activityPTime = (ActivityPTime) appCompatActivity;
                if (activityPTime.preferences.getBoolean("useDalfindoAdFull", false)) {
                    activityPTime.runOnUiThread(new ActivityTimeRunnable(activityPTime, 1));
                    return;
                } else {
                    activityPTime.runOnUiThread(new AdLoadRunnable(activityPTime, 6));
                    return;
                }
        }
    }
}
