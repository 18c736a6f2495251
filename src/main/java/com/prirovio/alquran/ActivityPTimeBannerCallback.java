/*
 * Both load callbacks only set the shared loaded flag and post the same runnable, so the flag
 * written here is what handleAdLoadResult later reads on the main thread to show the container or
 * tear the banner down.
 */
package com.prirovio.alquran;

import android.view.View;

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

/**
 * Result of the prayer-screen banner load, handled on the UI thread (AdLoadRunnable 7): a loaded
 * banner is shown; without an ad the banner is destroyed and the ad area hidden.
 */
public final class ActivityPTimeBannerCallback implements AdLoadCallback<BannerAd> {
    public final ActivityPTime activity;
    /**
     * Set by whichever load callback fired, just before the runnable is posted; handleAdLoadResult
     * reads it to pick the shown or hidden branch.
     */
    public boolean loaded;

    public ActivityPTimeBannerCallback(ActivityPTime activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(BannerAd ad) {
        loaded = true;
        activity.runOnUiThread(new AdLoadRunnable(this, 7));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        loaded = false;
        activity.runOnUiThread(new AdLoadRunnable(this, 7));
    }

    public static void handleAdLoadResult(ActivityPTimeBannerCallback callback) {
        ActivityPTime time = callback.activity;
        // A finishing activity is left alone, so its views are not changed during teardown.
        if (time.isFinishing()) return;
        if (callback.loaded) {
            time.adContainer.setVisibility(View.VISIBLE);
        } else {
            // The banner is destroyed and the reference cleared, so a later failure finds null and
            // does not destroy it twice.
            if (time.adView != null) {
                time.adView.destroy();
                time.adView = null;
            }
            time.adContainer.removeAllViews();
            time.adContainer.setVisibility(View.GONE);
        }
    }
}
