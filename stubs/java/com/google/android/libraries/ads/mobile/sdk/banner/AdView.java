// Stand-in for the next-gen Google Mobile Ads SDK (not served): an empty view whose loads fail with
// no fill, so the app's own no-ad path runs.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(BannerAdRequest request, AdLoadCallback<BannerAd> callback) {
        // Every load fails at once with no fill; the real SDK requests an ad over the network and
        // answers later.
        callback.onAdFailedToLoad(LoadAdError.noFill());
    }

    public void destroy() {}
}
