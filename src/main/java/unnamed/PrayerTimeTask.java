/*
 * Builds the SDK configuration from the app ID string resource and starts initialization with the
 * activity as context. Loading the banner waits for the completion callback.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.prirovio.alquran.ActivityPTime;
import com.prirovio.alquran.R;

/** Starts the ads SDK for the prayer time screen; AdapterInitListener 1 then loads its banner. */
public final class PrayerTimeTask implements Runnable {
    public final int kind;
    public final ActivityPTime activity;

    public PrayerTimeTask(ActivityPTime activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        MobileAds.initialize(activity, new InitializationConfig.Builder(activity.getString(R.string.google_ads_app_id)).build(), new AdapterInitListener(activity, 1));
    }
}
