/*
 * Sets a TextView's typeface from a named font loaded through FontCustomCache, and keeps the
 * current typeface when the name is empty or no typeface comes back.
 */
package com.prirovio.alquran.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirovio.alquran.utils.FontCustomCache;

public class FontHelper {

    public static void applyCustomFont(@NonNull TextView textView, @NonNull String fontName, @NonNull Context context) {
        if (fontName.length() != 0) {
            Typeface tf = FontCustomCache.getTypeface(context, fontName);
            if (tf != null) textView.setTypeface(tf);
        }
    }
}
