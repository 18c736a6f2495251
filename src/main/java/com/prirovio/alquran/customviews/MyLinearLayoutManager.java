/*
 * Linear layout manager whose smooth scrolls run at a speed taken from the public scrollSpeed
 * field instead of the library default.
 */
package com.prirovio.alquran.customviews;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class MyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Read anew for each smooth scroll, so changing it affects the next call.
     */
    public float scrollSpeed;

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {

        RecyclerView.SmoothScroller smoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel equal scrollSpeed over densityDpi: with
                        // scrollSpeed 100 and 400 dpi, each pixel takes 0.25 ms, so a 1000-pixel
                        // scroll lasts about 250 ms.
                        return MyLinearLayoutManager.this.scrollSpeed / displayMetrics.densityDpi;
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // biarkan return PointF bawaan
                        return super.computeScrollVectorForPosition(targetPosition);
                    }

                };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
