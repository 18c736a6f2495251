/*
 * Item decoration that gives grid cells equal gaps: each cell adds a left and top margin, and only
 * the last column and last row add right and bottom margins.
 */
package com.prirovio.alquran.customviews;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyMarginGridRecylerView extends RecyclerView.ItemDecoration {
    public final int margin;

    public MyMarginGridRecylerView(int margin) {
        this.margin = margin;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        RecyclerView.ViewHolder v = parent.getChildViewHolder(view);
        int pos = v.getBindingAdapterPosition();
        int total = state.getItemCount();
        int spanCount = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
        // Last row index: with 7 items and 3 spans, (7+2)/3-1 = 2, so position 6 gets a bottom
        // margin, and position 5, in the last column, a right one.
        int maxRow = ((total+spanCount-1)/spanCount)-1;
        outRect.left=margin;
        outRect.right=(pos%spanCount)==(spanCount-1)?margin:0;
        outRect.top=margin;
        outRect.bottom=(pos/spanCount)==maxRow?margin:0;
    }
}
