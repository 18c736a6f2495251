package com.prirovio.alquran.arabic.tajweed;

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
public class ViewArabicTajweedLayout extends View {

    public Layout layout;

    public ViewArabicTajweedLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Layout getTextLayout() {
        return layout;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        if (this.layout != null) {
            // The layout draws from 0,0, so shift it inside the padding.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            this.layout.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthSpecs, int heightSpecs) {
        int viewWidth;
        int viewHeight;
        if (this.layout != null) {
            int padWidth = getPaddingLeft() + getPaddingRight() + this.layout.getWidth();
            // Fixed or MATCH_PARENT sizes let the spec decide via getDefaultSize. WRAP_CONTENT
            // takes the padded layout size as is, even beyond the spec. getLayoutParams must be
            // non-null here.
            if (getLayoutParams().width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                viewWidth = getDefaultSize(padWidth, widthSpecs);
            } else {
                viewWidth = padWidth;
            }
            int padHeight = getPaddingTop() + getPaddingBottom() + this.layout.getHeight();
            if (getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                viewHeight = getDefaultSize(padHeight, heightSpecs);
            } else {
                viewHeight = padHeight;
            }
            setMeasuredDimension(viewWidth, viewHeight);
            return;
        }
        super.onMeasure(widthSpecs, heightSpecs);
    }

    /**
     * Does not call requestLayout or invalidate by itself.
     */
    public void setTextLayout(Layout layout) {
        this.layout = layout;
    }
}
