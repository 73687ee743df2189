/*
 * Grid spacing that puts a left gap on every column except the first and a gap under every item.
 */
package com.module.common.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing = 0;
    private int spanCount = 1;


    private int bottomSpacing = 0;
    private int innerSpacing;

    public GridItemDecoration(int spacing, int bottomSpacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;

        this.bottomSpacing = bottomSpacing;
        // A spanCount of 0 throws ArithmeticException here, and also in getItemOffsets.
        innerSpacing = (spanCount - 1) * (spacing) / spanCount;

    }


    public GridItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with spanCount 3 and spacing 8: positions 0 and 3 get left 0, and positions 1, 2
        // and 4 get left 8. A view with no adapter position (-1) leaves remainder -1, so it gets
        // the gap.
        if (position % spanCount == 0) {
            outRect.left = 0;
        } else {
            outRect.left = spacing;
        }


        // A bottomSpacing of zero or less, which the two-argument constructor leaves, falls back
        // to spacing.
        if (bottomSpacing > 0) {
            outRect.bottom = bottomSpacing;
        } else {
            outRect.bottom = spacing;
        }

    }
}
