/*
 * Holds one interstitial ad in static fields and enforces the gap between showings through the
 * remote_config_by_dev preferences. loadInterstitial starts a load only for non-premium users
 * inside the time window, and InterstitialLoadCallback fills interstitialAd and adState.
 * showInterstitial applies the same checks, takes the ad out before showing it and stores the show
 * time, which closes the window until the gap has passed.
 */
package com.prirovio.alquran;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

/**
 * The interstitial ad. It is loaded and shown only for free users and only once the remote-config
 * gap has passed: lastTimeToShowInterstitial + minuteToShowInterstitial minutes (60 by default).
 * adState: 0 none, 1 loading, 2 loaded. A failed load is retried while loadRetryCount is above 0.
 */
public class MyInterstitialAd {
    public static int adState;
    public static int loadRetryCount;
    public static InterstitialAd interstitialAd;

    public static boolean isTimeToShow(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("remote_config_by_dev", Context.MODE_PRIVATE);
        long last = prefs.getLong("lastTimeToShowInterstitial", 0);
        long minutes = prefs.getLong("minuteToShowInterstitial", 60);
        // With the default 60 minutes and a last show at time T, showing is allowed again only
        // after T + 3,600,000 ms, since the comparison is strict. With no stored time, last is 0
        // and the check passes.
        return last + minutes * 60000 < System.currentTimeMillis();
    }

    public static void loadInterstitial(Activity activity) {
        // A load is skipped when an ad is already loaded (state 2), but not while a load is in
        // progress (state 1).
        if (App.isPremium(activity) || !isTimeToShow(activity) || adState == 2) return;
        adState = 1;
        InterstitialAd.load(new AdRequest.Builder("YOUR_INTERSTITIAL_AD_UNIT_ID").build(), new InterstitialLoadCallback(activity));
    }

    public static void showInterstitial(AppCompatActivity activity) {
        if (interstitialAd == null || App.isPremium(activity) || !isTimeToShow(activity)) return;
        InterstitialAd ad = interstitialAd;
        // The static reference is cleared before the ad is shown, so the same ad cannot be shown
        // twice.
        interstitialAd = null;
        adState = 0;
        // The show time is saved first, so isTimeToShow fails for both loading and showing until
        // the gap has passed.
        activity.getSharedPreferences("remote_config_by_dev", Context.MODE_PRIVATE).edit()
                .putLong("lastTimeToShowInterstitial", System.currentTimeMillis()).apply();
        ad.show(activity);
    }
}
