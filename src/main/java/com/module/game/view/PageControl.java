/*
 * Row of page-indicator dots, one ImageView per page, with the current page drawn using the
 * selected drawable. Each dot is tagged with its index, so a click reports that index to the
 * OnPageClickListener. The style picks the drawables and margins. The whole row is rebuilt
 * whenever the current page changes.
 */
package com.module.game.view;

import app.core.lib.util.DisplayUtils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.module.game.R;

public class PageControl extends LinearLayout {

    public final static int INVALID_POSITION = -1;
    private Context context;
    private OnPageClickListener pageClickListener;
    private int pageCount;
    private int currentPage;
    /**
     * These defaults stay for style 0, style 1 and any style other than 2 or 3.
     */
    private int selectedDotRes = R.mipmap.bg_dot_active;
    private int normalDotRes = R.mipmap.bg_dot;
    private int style;
    private int dotMargin;

    public PageControl(Context context, int pageCount, int currentPage, int style) {
        super(context);
        this.context = context;
        this.pageCount = pageCount;
        this.currentPage = INVALID_POSITION;
        this.style = style;
        this.dotMargin = DisplayUtils.dpToPx(context, 2.0F);
        if (style == 1) {
            selectedDotRes = R.mipmap.bg_dot_active;
            normalDotRes = R.mipmap.bg_dot;
        } else if (style == 2) {
            selectedDotRes = R.mipmap.icon_slide_active;
            normalDotRes = R.mipmap.icon_slide;
        } else if (style == 3) {
            selectedDotRes = R.mipmap.ic_guide_point_gray;
            normalDotRes = R.mipmap.ic_guide_point_white;

        }
        // The stored page starts as INVALID_POSITION, so this call always builds the row.
        setCurrentPage(currentPage);

    }

    public void setCurrentPage(int position) {
        // The same page is a no-op, but INVALID_POSITION always forces a rebuild and selects page
        // 0.
        if (this.currentPage != position || position == INVALID_POSITION) {
            removeAllViews();
            this.currentPage = position == INVALID_POSITION ? 0 : position;
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Style 0 doubles the bottom margin, styles 2 and 3 use even margins, and style 1 has
            // none; e.g. style 0 gives 2, 2, 2 and 4 dp.
            if (style == 0) {
                params.setMargins(dotMargin, dotMargin, dotMargin, dotMargin * 2);
            } else if (style == 2 || style == 3) {
                params.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);
            }
            // pageCount 0 leaves the row empty; a currentPage outside 0 to pageCount-1 leaves
            // every dot unselected.
            for (int i = 0; i < pageCount; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setBackgroundResource(this.currentPage == i ? selectedDotRes : normalDotRes);
                // This Integer tag is the Object that onPageClick receives.
                imageView.setTag(i);
                // Field initializers run before the constructor body, so this shared listener
                // already exists when the constructor builds dots.
                imageView.setOnClickListener(itemClickListener);
                this.addView(imageView, params);
            }
        }
    }

    public void setOnPageControlListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public interface OnPageClickListener {
        void onPageClick(Object position);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(v.getTag());
            }
        }
    };
}
