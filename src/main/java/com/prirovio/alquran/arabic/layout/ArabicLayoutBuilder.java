/*
 * Collects StaticLayout parameters in a reusable object, so building a layout does not allocate a
 * new parameter holder each time. A caller takes an instance with obtain, which resets every
 * field, adjusts it through the setters, and then calls build. build creates the StaticLayout and
 * hands the instance back to POOL. Because instances are shared through the pool, a caller owns
 * one only between obtain and build.
 */
package com.prirovio.alquran.arabic.layout;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.util.Pools;

/**
 * Mutable parameter holder for a StaticLayout. Instances come from POOL and go back to it inside
 * build.
 */
public class ArabicLayoutBuilder {
    /**
     * Keeps at most 3 idle instances; releasing one that is already pooled throws.
     */
    public static final Pools.SynchronizedPool<ArabicLayoutBuilder> POOL = new Pools.SynchronizedPool<>(3);

    public CharSequence text;
    public TextPaint paint;
    public int width;
    public Layout.Alignment alignment;
    public TextDirectionHeuristic textDirection;

    public float spacingAdd = 0;
    public float spacingMultiplier;
    public boolean includePad;

    public int start;
    public int end;
    public int ellipsizedWidth;
    public TextUtils.TruncateAt ellipsize;
    public int maxLines;

    public ArabicLayoutBuilder() {
        // No line limit unless a caller sets one.
        maxLines = Integer.MAX_VALUE;
    }

    /**
     * Reuses an idle pooled instance when there is one and allocates a new one otherwise. Every
     * field is reset because a pooled instance still holds the previous caller's values.
     * ellipsizedWidth starts equal to width, and the text direction defaults to first-strong with
     * a left-to-right fallback.
     */
    public static ArabicLayoutBuilder obtain(CharSequence text, int start, int end, TextPaint paint, int width) {
        ArabicLayoutBuilder builder = POOL.acquire();
        if (builder == null) builder = new ArabicLayoutBuilder();
        builder.text = text;
        builder.start = start;
        builder.end = end;
        builder.paint = paint;
        builder.width = width;
        builder.alignment = Layout.Alignment.ALIGN_NORMAL;
        builder.textDirection = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        builder.spacingAdd = 0;
        builder.spacingMultiplier = 1f;
        builder.includePad = true;
        builder.ellipsizedWidth = width;
        builder.ellipsize = null;
        builder.maxLines = Integer.MAX_VALUE;
        return builder;
    }

    public void setLineSpacing(float spacingAdd, float spacingMultiplier) {
        this.spacingAdd = spacingAdd;
        this.spacingMultiplier = spacingMultiplier;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setIncludePad(boolean includePad) {
        this.includePad = includePad;
    }

    public void setEllipsize(TextUtils.TruncateAt ellipsize) {
        this.ellipsize = ellipsize;
    }

    public void setEllipsizedWidth(int ellipsizedWidth) {
        this.ellipsizedWidth = ellipsizedWidth;
    }

    /** The layout is built over the holder, which shows the ellipsis once it gets the layout. */
    public void setLayoutHolder(LayoutHolder holder) {
        // Only the text is swapped; start and end stay valid because the holder reports its
        // source's length.
        this.text = holder;
    }

    /**
     * Lays out text[start, end). build releases this object to POOL, so it must not be touched after
     * build returns.
     */
    public final StaticLayout build() {
        StaticLayout layout;
        StaticLayout.Builder builder = StaticLayout.Builder
                .obtain(text, start, end, paint, width);
        // Line breaking is simple, with no hyphenation and no indents; every other value comes
        // from the fields as they stand since obtain.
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
