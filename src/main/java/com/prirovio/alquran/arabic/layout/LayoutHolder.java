/*
 * Lets a StaticLayout with ellipsizing show its ellipsis by serving altered chars through getChars
 * while still reporting the source's length. ArabicLayoutBuilder.setLayoutHolder makes the holder
 * the layout's text. Once the layout exists, setLayout links it, so later getChars calls look up
 * each line's ellipsis range and overwrite it in the copied chars. getChars also records the last
 * ellipsized run, which getSpans uses to query spans on either side of it.
 */
package com.prirovio.alquran.arabic.layout;

import android.text.GetChars;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Wraps a Spanned so that text read through getChars shows the layout's ellipsis. The first hidden
 * char becomes "…" and the rest become U+FEFF. Length, subSequence and span positions come from
 * the source unchanged.
 */
public class LayoutHolder implements Spanned, GetChars {

    public static final char[] ellipsisChars = new char[]{'\u2026'};
    /**
     * Every read except getChars goes straight to this source.
     */
    public final Spanned source;

    /**
     * When null, getChars copies the source text as is.
     */
    public StaticLayout layout;

    /**
     * Both stay -1 until getChars meets an ellipsized line. They then hold absolute offsets
     * [start, end) of the last ellipsized run seen.
     */
    public int ellipsisStart = -1;
    public int ellipsisEnd = -1;

    public LayoutHolder(Spanned source)
    {
        this.source = source;
    }

    /**
     * Until this is set, getChars returns the source chars unchanged. The layout's line offsets
     * are only meaningful for a layout built over this same text.
     */
    public void setLayout(StaticLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final char charAt(int i)
    {
        // charAt reads the source directly, so it never shows the ellipsis; only getChars does.
        return this.source.charAt(i);
    }

    @Override
    public final void getChars(int start, int end, char[] dest, int destOffset)
    {
        // The source chars are copied first, and the ellipsized ones are overwritten afterwards.
        TextUtils.getChars(this.source, start, end, dest, destOffset);

        if (this.layout != null) {
            int lineStart = this.layout.getLineForOffset(start);
            // When end sits at a line start, this can be the line after the range. All of that
            // line's chars fall outside [start, end) and are skipped by the range check below.
            int lineEnd = this.layout.getLineForOffset(end);
            int char_i;

            int lineNum = lineStart;
            while (lineNum <= lineEnd) {

                // Hide the ellipsized text of each line.
                int ellipsisCount = this.layout.getEllipsisCount(lineNum);
                if (ellipsisCount != 0) {
                    int ellipsisStart = this.layout.getEllipsisStart(lineNum);
                    int lineStart1 = this.layout.getLineStart(lineNum);

                    // Also, always replace the first of the ellipsized text with "…".
                    for (int i = ellipsisStart; i < ellipsisStart + ellipsisCount; ++i) {
                        char replacement;

                        if (i == ellipsisStart) {
                            replacement = ellipsisChars[0]; // U+2026

                            // Layout ellipsis offsets are relative to the line start. For example,
                            // line start 40, ellipsis start 12 and count 5 give 52..57.
                            this.ellipsisStart = ellipsisStart + lineStart1;
                            this.ellipsisEnd = this.ellipsisStart + ellipsisCount;
                        } else {
                            // U+FEFF has no width, so the length stays equal to the source's while
                            // the hidden chars draw nothing.
                            replacement = '\uFEFF'; // U+FEFF
                        }

                        // Example: a requested range of 50..60 with destOffset 0, line start 40,
                        // ellipsis start 12 and count 5 writes chars 52..56 to dest 2..6, with 52
                        // as "…".
                        char_i = i + lineStart1;
                        // Only chars inside the requested range are written; the dest index is
                        // shifted by destOffset - start.
                        if ((char_i >= start) && (char_i < end)) {
                            dest[char_i + destOffset - start] = replacement;
                        }
                    }
                }
                lineNum++;
            }
        }
    }

    @Override
    public final int getSpanEnd(Object obj)
    {
        return this.source.getSpanEnd(obj);
    }

    @Override
    public final int getSpanFlags(Object obj)
    {
        return this.source.getSpanFlags(obj);
    }

    @Override
    public final int getSpanStart(Object obj)
    {
        return this.source.getSpanStart(obj);
    }

    @Override
    public final <T> T[] getSpans(int min, int max, Class<T> type)
    {
        // With max outside the ellipsized run, spans come straight from the source. With the -1
        // defaults this holds for every max >= 0.
        if (this.ellipsisEnd < max || this.ellipsisStart > max) {
            return this.source.getSpans(min, max, type);
        }

        // Otherwise spans before the ellipsis and spans after it are queried separately and
        // joined.
        T[] spans1 = this.source.getSpans(min, Math.max(this.ellipsisStart, min), type);
        T[] spans2 = this.source.getSpans(Math.min(max, this.ellipsisEnd), max, type);
        int len = spans1.length + spans2.length;
        // Created with the runtime component type so callers can treat the result as T[].
        T[] tArr = (T[])((Object[])Array.newInstance(type, len));
        if (tArr.length > len) {
            tArr = Arrays.copyOf(tArr, len);
        }
        // Spans before the ellipsis come first in the result, followed by those after it.
        System.arraycopy(spans1, 0, tArr, 0, spans1.length);
        System.arraycopy(spans2, 0, tArr, spans1.length, spans2.length);
        return tArr;
    }

    @Override
    public final int length()
    {
        return this.source.length();
    }

    @Override
    public final int nextSpanTransition(int start, int limit, Class type)
    {
        // Span transitions come from the source, ignoring the ellipsis.
        return this.source.nextSpanTransition(start, limit, type);
    }

    @Override
    public final CharSequence subSequence(int start, int end)
    {
        // The subsequence is cut from the source, so it never contains the ellipsis replacements.
        return this.source.subSequence(start, end);
    }
}
