/*
 * Grid spacing with separate outer gaps at the left and right edges and innerSpacing split in half
 * on each side of inner column edges. Every item gets a bottom gap, and none gets a top gap.
 */
package com.module.common.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration3 extends RecyclerView.ItemDecoration {

    private int leftSpacing = 0;
    private int topSpacing = 0;
    private int rightSpacing = 0;
    private int bottomSpacing = 0;
    private int spanCount = 1;
    private int innerSpacing = 0;

    public GridItemDecoration3(int leftSpacing, int rightSpacing, int bottomSpacing, int innerSpacing, int spanCount) {
        this.leftSpacing = leftSpacing;
        this.innerSpacing = innerSpacing;
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
        this.spanCount = spanCount;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // Example with spanCount 2, left and right 16, innerSpacing 10: column 0 gets left 16,
        // right 5; column 1 gets left 5, right 16, so 10 separates them. An odd innerSpacing loses
        // one pixel to integer division.
        if (position % spanCount == 0) {
            outRect.left = leftSpacing;
            outRect.right = innerSpacing / 2;
        } else if (position % spanCount ==(spanCount-1) ) {
            outRect.left = innerSpacing / 2;
            outRect.right = rightSpacing;
        } else {
            outRect.left = innerSpacing / 2;
            outRect.right = innerSpacing / 2;
        }

        outRect.bottom = bottomSpacing;
    }
}
