// Stand-in for the next-gen Google Mobile Ads SDK (not served): the result of initialization (no adapters).
package com.google.android.libraries.ads.mobile.sdk.initialization;

public final class InitializationStatus {
}
