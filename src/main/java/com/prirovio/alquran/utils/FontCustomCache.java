/*
 * The static map is shared by all callers and guarded by the method's lock, so concurrent calls
 * load each font only once.
 */
package com.prirovio.alquran.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces from assets/fonts, each loaded once; null when the font cannot be loaded.
 */
public class FontCustomCache {
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    public static synchronized Typeface getTypeface(Context context, String fileName) {
        Typeface typeface = cache.get(fileName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fileName);
                cache.put(fileName, typeface);
            } catch (RuntimeException e) {
                // A failed load is not stored, so every later call tries again.
                return null;
            }
        }
        return typeface;
    }
}
