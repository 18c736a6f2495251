// Stand-in for the next-gen Google Mobile Ads SDK (not served): an ad request for one ad unit.
package com.google.android.libraries.ads.mobile.sdk.common;

public class AdRequest {
    AdRequest() {}

    public static final class Builder {
        /**
         * The ad unit ID is ignored, unlike the SDK's builder.
         */
        public Builder(String adUnitId) {}

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
