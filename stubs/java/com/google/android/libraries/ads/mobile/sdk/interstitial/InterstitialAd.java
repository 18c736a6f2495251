// Stand-in for the next-gen Google Mobile Ads SDK (not served): interstitial loads fail with no fill.
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public final class InterstitialAd {
    private InterstitialAd() {}

    public static void load(AdRequest request, AdLoadCallback<InterstitialAd> callback) {
        // Every load fails at once with no fill; the real SDK requests an ad over the network and
        // answers later.
        callback.onAdFailedToLoad(LoadAdError.noFill());
    }

    public void show(Activity activity) {}
}
