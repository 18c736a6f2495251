/*
 * Receives the result of an interstitial load and records it in MyInterstitialAd's static fields.
 * A loaded ad is stored with state 2 and the next step runs on the UI thread; a failure clears the
 * ad and state and tries another load while retries remain. handleAdLoaded posts SwitchRunnable to
 * the main looper one second later.
 */
package com.prirovio.alquran;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import unnamed.SwitchRunnable;

/**
 * Result of an interstitial load. A loaded ad is shown a moment later on the UI thread
 * (AdLoadRunnable default, then SwitchRunnable 25); a failed load is retried while retries remain.
 */
public final class InterstitialLoadCallback implements AdLoadCallback<InterstitialAd> {
    public final Activity activity;

    public InterstitialLoadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The ad is stored before the state becomes 2, so showInterstitial always finds it once
        // the state says loaded.
        MyInterstitialAd.interstitialAd = ad;
        MyInterstitialAd.adState = 2;
        // The follow-up step touches the activity, so it is moved to the UI thread.
        activity.runOnUiThread(new AdLoadRunnable(activity, 14));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        MyInterstitialAd.interstitialAd = null;
        MyInterstitialAd.adState = 0;
        // Each failure uses up one retry, e.g. a count of 2 allows two more loads, and at 0
        // loading stops. loadInterstitial may still return without loading for premium users or
        // outside the time window.
        if (MyInterstitialAd.loadRetryCount > 0) {
            MyInterstitialAd.loadRetryCount--;
            MyInterstitialAd.loadInterstitial(activity);
        }
    }

    public static void handleAdLoaded(AppCompatActivity activity) {
        // Runs SwitchRunnable 1000 ms later on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(activity, 25), 1000);
    }
}
