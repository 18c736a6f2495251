/*
 * Accepts an edit only when the text it would produce is empty or a whole number within 1..max.
 * Returning null keeps the edit and "" cancels it.
 */
package com.prirovio.alquran.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the resulting text is a number from 1 to max.
 */
public class InputFilterMinMax implements InputFilter {
    public final int max;

    public InputFilterMinMax(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // With max 114, dest "11" and a typed "5" give "115", which is refused.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) return null;
        try {
            int value = Integer.parseInt(result);
            if (value >= 1 && value <= max) return null;
        } catch (NumberFormatException ignored) {}
        return "";
    }
}
