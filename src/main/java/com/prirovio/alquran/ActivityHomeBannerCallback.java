/*
 * Reports the home banner's load outcome back to ActivityHome. Each SDK callback only records
 * loaded and posts AdLoadRunnable with code 1 to the UI thread, where handleAdLoadResult reads the
 * flag and changes the views. Both callbacks post the same runnable, so the flag written just
 * before posting decides which branch runs.
 */
package com.prirovio.alquran;

import android.view.View;

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import unnamed.HomeActivityRunnable;

/**
 * Result of the home banner load, handled on the UI thread (AdLoadRunnable 1): a loaded banner
 * replaces the placeholder; without an ad the ad area is closed (HomeActivityRunnable default).
 */
public final class ActivityHomeBannerCallback implements AdLoadCallback<BannerAd> {
    public final ActivityHome activity;
    public boolean loaded;

    public ActivityHomeBannerCallback(ActivityHome activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(BannerAd ad) {
        loaded = true;
        activity.runOnUiThread(new AdLoadRunnable(this, 1));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        loaded = false;
        activity.runOnUiThread(new AdLoadRunnable(this, 1));
    }

    public static void handleAdLoadResult(ActivityHomeBannerCallback callback) {
        ActivityHome home = callback.activity;
        // A result that arrives after the home screen started closing changes nothing.
        if (home.isFinishing()) return;
        if (callback.loaded) {
            // Only visibility changes here: the placeholder is hidden and the ad container shown.
            home.adPlaceholder.setVisibility(View.GONE);
            home.adContainer.setVisibility(View.VISIBLE);
        } else {
            // The same step 4 that ActivityHome runs for premium users and after a premium
            // purchase.
            new HomeActivityRunnable(home, 4).run();
        }
    }
}
