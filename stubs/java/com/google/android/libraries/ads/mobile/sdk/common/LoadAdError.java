// Stand-in for the next-gen Google Mobile Ads SDK (not served): every load fails with this error (no fill).
package com.google.android.libraries.ads.mobile.sdk.common;

public final class LoadAdError {
    LoadAdError() {}

    public static LoadAdError noFill() {
        // This error holds no code or message, unlike the SDK's LoadAdError.
        return new LoadAdError();
    }
}
