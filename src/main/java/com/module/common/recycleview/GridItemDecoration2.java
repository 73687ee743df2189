/*
 * Grid spacing with full gaps at the grid's left and right edges and half gaps on each side of
 * inner column edges. Only the first row gets a top gap, and every item gets a bottom gap.
 */
package com.module.common.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration2 extends RecyclerView.ItemDecoration {

    private int leftSpacing = 0;
    private int topSpacing = 0;
    private int rightSpacing = 0;
    private int bottomSpacing = 0;
    private int spanCount = 1;

    public GridItemDecoration2(int leftSpacing, int topSpacing, int rightSpacing, int bottomSpacing, int spanCount) {
        this.leftSpacing = leftSpacing;
        this.topSpacing = topSpacing;
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
        this.spanCount = spanCount;
    }

    public GridItemDecoration2(int spacing, int spanCount) {
        this.leftSpacing = spacing;
        this.topSpacing = spacing;
        this.rightSpacing = spacing;
        this.bottomSpacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // Example with spanCount 3 and both sides 8: column 0 gets left 8, right 4; column 1 gets
        // 4 and 4; column 2 gets 4 and 8, so neighbours have 8 between them. With spanCount 1
        // every item takes this branch, so its right edge gets only half.
        if (position % spanCount == 0) {
            outRect.left = leftSpacing;
            outRect.right = rightSpacing / 2;
        } else if (position % spanCount == spanCount - 1) {
            outRect.left = leftSpacing / 2;
            outRect.right = rightSpacing;
        } else {
            outRect.left = leftSpacing / 2;
            outRect.right = rightSpacing / 2;
        }

        // Later rows leave top as it is, so only bottomSpacing separates rows.
        if (position < spanCount) {
            outRect.top = topSpacing;
        }
        outRect.bottom = bottomSpacing;

    }
}
