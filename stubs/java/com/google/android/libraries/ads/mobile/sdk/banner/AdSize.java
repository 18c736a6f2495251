// Stand-in for the next-gen Google Mobile Ads SDK (not served): a banner size in dp.
package com.google.android.libraries.ads.mobile.sdk.banner;

public final class AdSize {
    private AdSize() {}

    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        // Width and height are dropped.
        return new AdSize();
    }
}
