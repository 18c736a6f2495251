package com.prirovio.alquran.arabic.tajweed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.util.Pools;

/**
 * Mutable parameter holder for a StaticLayout. Instances come from POOL and go back to it inside
 * build.
 */
public class StaticLayoutBuilderCompat {
    /**
     * Keeps at most 3 idle instances; releasing one that is already pooled throws.
     */
    public static final Pools.SynchronizedPool<StaticLayoutBuilderCompat> POOL = new Pools.SynchronizedPool<>(3);

    public CharSequence text;
    public TextPaint paint;
    public int width;
    public Layout.Alignment alignment;
    public TextDirectionHeuristic textDirection;

    public float spacingAdd = 0;
    public float spacingMultiplier;
    public boolean includePad;

    public int end;
    public int ellipsizedWidth;
    public TextUtils.TruncateAt ellipsize;
    public int maxLines;

    public StaticLayoutBuilderCompat() {
        // No line limit unless a caller sets one.
        maxLines = Integer.MAX_VALUE;
    }

    /**
     * Lays out text[0, end). build releases this object to POOL, so it must not be touched after
     * build returns.
     */
    public final StaticLayout build() {
        StaticLayout layout;
        StaticLayout.Builder builder = StaticLayout.Builder
                .obtain(text, 0, end, paint, width);
        builder.setAlignment(alignment)
                .setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
                .setIndents(null, null)
                .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE)
                .setTextDirection(textDirection)
                .setLineSpacing(spacingAdd, spacingMultiplier)
                .setIncludePad(includePad)
                .setEllipsizedWidth(ellipsizedWidth)
                .setEllipsize(ellipsize)
                .setMaxLines(maxLines);
        layout = builder.build();
        // Return this builder to the pool for reuse.
        POOL.release(this);
        return layout;
    }
}
