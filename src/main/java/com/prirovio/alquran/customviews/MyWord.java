/*
 * A flow layout for word cells. onMeasure and onLayout walk the visible children in the same order
 * and break rows at the same points. Measuring sums row widths and heights, and layout places
 * children from the right padding edge leftward. Each child keeps its own measured size, and each
 * row is as tall as its tallest child.
 */
package com.prirovio.alquran.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its word cells out from right to left, wrapping onto a new line when a cell does not fit.
 */
public class MyWord extends ViewGroup {
    public MyWord(Context context) {
        super(context);
    }

    public MyWord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so measuring keeps all cells on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, bounded ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The lineWidth > 0 test puts a cell wider than maxWidth on its own row rather than
            // leaving an empty row before it.
            if (bounded && lineWidth > 0 && lineWidth + w > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // Example: maxWidth 100 with cells 60, 50 and 30 gives rows of 60 and 80, so the width is
        // 80 plus padding.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight(), left = getPaddingLeft();
        int x = right, y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // This follows the same rule as onMeasure: a new row starts only when the row already
            // holds a cell and this child would cross the left padding edge.
            if (x < right && x - w < left) {
                x = right;
                y += lineHeight;
                lineHeight = 0;
            }
            // Children are top-aligned within their row.
            child.layout(x - w, y, x, y + h);
            x -= w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
