/*
 * Custom Android view that carries Segment values, each pairing a start and an end with an int
 * color; onMeasure reads the horizontal padding.
 */
package com.prirovio.alquran.arabic.tajweed;

import android.graphics.Canvas;
import android.view.View;

public class TajweedGlyphView extends View {
    /**
     * Immutable value: all three fields are final and are set once, in the constructor.
     */
    public static class Segment {
        public final int start;
        public final int end;
        public final int color;

        public Segment(int start, int end, int color) {
            this.start = start;
            this.end = end;
            this.color = color;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		((Object) null).getClass();
		getPaddingLeft();
		getPaddingRight();
		throw null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
		throw null;
    }

    public void setTextScaleX(float scale) {
		throw null;
    }
}
