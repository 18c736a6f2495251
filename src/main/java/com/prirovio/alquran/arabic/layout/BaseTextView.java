/*
 * A minimal view that draws a Layout built elsewhere instead of laying out text itself. A caller
 * builds the layout and passes it to setTextLayout, then requests layout and a redraw. onMeasure
 * sizes the view to the layout plus padding, and onDraw paints it at the padding offset. With no
 * layout set, measuring falls back to View's default and nothing is drawn.
 */
package com.prirovio.alquran.arabic.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Draws a prebuilt Layout. Without one it measures like a plain View and draws nothing.
 */
public class BaseTextView extends View {

    public Layout textLayout;

    public BaseTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** The wanted size within the measure spec: the spec's size if exact, at most it if AT_MOST. */
    public static int resolveWidth(int size, int measureSpec) {
        return resolveSize(size, measureSpec);
    }

    /**
     * Applies the same resolveSize rule as resolveWidth, here to a height spec.
     */
    public static int resolveHeight(int size, int measureSpec) {
        return resolveSize(size, measureSpec);
    }

    public Layout getTextLayout() {
        return textLayout;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore bracket the translate, so later drawing on the same canvas is not
        // shifted.
        canvas.save();
        if (this.textLayout != null) {
            // The layout draws from 0,0, so shift it inside the padding.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            this.textLayout.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthSpecs, int heightSpecs) {
        int viewWidth;
        int viewHeight;
        if (this.textLayout != null) {
            // Example: padding of 8 on each side and a layout 200 wide give 216. Under an EXACTLY
            // or AT_MOST spec of 300, getDefaultSize returns 300; under UNSPECIFIED it returns
            // 216.
            int padWidth = getPaddingLeft() + getPaddingRight() + this.textLayout.getWidth();
            // Fixed or MATCH_PARENT sizes let the spec decide via getDefaultSize. WRAP_CONTENT
            // takes the padded layout size as is, even beyond the spec. getLayoutParams must be
            // non-null here.
            if (getLayoutParams().width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                viewWidth = getDefaultSize(padWidth, widthSpecs);
            } else {
                viewWidth = padWidth;
            }
            int padHeight = getPaddingTop() + getPaddingBottom() + this.textLayout.getHeight();
            if (getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                viewHeight = getDefaultSize(padHeight, heightSpecs);
            } else {
                viewHeight = padHeight;
            }
            // The early return keeps super.onMeasure from overwriting the size set here.
            setMeasuredDimension(viewWidth, viewHeight);
            return;
        }
        // Without a layout, View's default gives the spec size unless the spec is UNSPECIFIED, in
        // which case it uses the minimum or background size.
        super.onMeasure(widthSpecs, heightSpecs);
    }

    /**
     * Does not call requestLayout or invalidate by itself.
     */
    public void setTextLayout(Layout layout) {
        this.textLayout = layout;
    }
}
