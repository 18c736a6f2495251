/*
 * Immutable holder; the field is named activity but accepts any Context.
 */
package com.prirovio.alquran.helpers;

import android.content.Context;

/** Holds the context whose shared HTTP client a warm-up request (BackgroundTaskRunner kind 14) uses. */
public class WarmUpApi {
    public final Context activity;

    public WarmUpApi(Context activity) {
        this.activity = activity;
    }
}
