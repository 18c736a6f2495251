// Stand-in for the next-gen Google Mobile Ads SDK (not served): a loaded banner (never made here).
package com.google.android.libraries.ads.mobile.sdk.banner;

public final class BannerAd {
    private BannerAd() {}
}
