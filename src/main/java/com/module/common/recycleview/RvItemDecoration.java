/*
 * List spacing that gives every item the same left, right and bottom gap, and only the first item
 * a top gap.
 */
package com.module.common.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RvItemDecoration extends RecyclerView.ItemDecoration {
    private int leftSpacing;
    private  int topSpacing;
    private int rightSpacing;

    private int bottomSpacing;

    public RvItemDecoration(int leftSpacing, int topSpacing, int rightSpacing, int bottomSpacing) {
        this.leftSpacing = leftSpacing;
        this.topSpacing = topSpacing;
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only adapter position 0 gets topSpacing, so this gap appears once above the list. Other
        // items leave top as it is and are separated by bottomSpacing.
        if (position==0){
            outRect.top=topSpacing;
        }
        outRect.left = leftSpacing;
        outRect.right = rightSpacing;
        outRect.bottom = bottomSpacing;
    }
}
