// Stand-in for the next-gen Google Mobile Ads SDK (not served): a banner request.
package com.google.android.libraries.ads.mobile.sdk.banner;

public final class BannerAdRequest {
    private BannerAdRequest() {}

    public static final class Builder {
        /**
         * Both arguments are ignored, unlike the SDK's builder, which puts them in the request.
         */
        public Builder(String adUnitId, AdSize adSize) {}

        public BannerAdRequest build() {
            return new BannerAdRequest();
        }
    }
}
