package com.prirovio.alquran.arabic.tajweed;

import android.content.res.ColorStateList;

public class TajweedAttrsHelper {
    public CharSequence text;
    public int textAppearance;
    public int gravity = -1;
    public int maxWidth;
    public int maxLines;
    public int flags;
    public float lineSpacingMultiplier;
    public int textSize;
    public ColorStateList tint;

    /**
     * Defaults: unbounded width and line count, line spacing 1.0, text size 20.
     */
    public TajweedAttrsHelper() {
        this.lineSpacingMultiplier = 1.0f;
        this.maxWidth = Integer.MAX_VALUE;
        this.maxLines = Integer.MAX_VALUE;
        this.textSize = 20;
    }
}
