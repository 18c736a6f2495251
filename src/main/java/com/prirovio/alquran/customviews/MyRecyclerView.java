/*
 * Draws its own scroll indicator over the list after the normal drawing. A faint full-height track
 * appears whenever the content is taller than the view. A thumb appears only while the list is not
 * idle. Each scroll state change invalidates the view, so the thumb appears and disappears with
 * it.
 */
package com.prirovio.alquran.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that draws a scroll track at its right edge, and the thumb on it while scrolling.
 */
public class MyRecyclerView extends RecyclerView {
    private final Paint paint = new Paint();
    /**
     * These are grey ARGB colours at roughly 60% and 13% opacity.
     */
    private int thumbActiveColor = 0x99808080, trackInactiveColor = 0x22808080;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setThumbActiveColor(int color) {
        thumbActiveColor = color;
        invalidate();
    }

    public void setTrackInactiveColor(int color) {
        trackInactiveColor = color;
        invalidate();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int range = computeVerticalScrollRange(), extent = computeVerticalScrollExtent();
        if (range <= extent) return;
        // The strip is 4dp wide and flush with the right edge.
        float w = 4 * getResources().getDisplayMetrics().density, left = getWidth() - w;
        paint.setColor(trackInactiveColor);
        canvas.drawRect(left, 0, getWidth(), getHeight(), paint);
        if (getScrollState() == SCROLL_STATE_IDLE) return;
        // The thumb height is proportional to extent/range, with a floor of four strip widths
        // (16dp). Example: a height of 1000, extent 1000 and range 5000 give 200.
        float h = Math.max(4 * w, getHeight() * (float) extent / range);
        // Offset 0 puts the thumb at the top and offset range - extent at the bottom. range >
        // extent holds here, so the divisor is never zero.
        float top = (getHeight() - h) * computeVerticalScrollOffset() / (range - extent);
        paint.setColor(thumbActiveColor);
        canvas.drawRect(left, top, getWidth(), top + h, paint);
    }
}
