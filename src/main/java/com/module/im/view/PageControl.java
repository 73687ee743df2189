/*
 * A row of page-indicator dots. The style picks the dot images and spacing. setCurrentPage
 * rebuilds the row with the active image on the current index, and tapping a dot reports its index
 * to the listener.
 */
package com.module.im.view;

import app.core.lib.util.DisplayUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.module.im.R;

/**
 * 轮播操作view
 */
public class PageControl extends LinearLayout {
    /**
     * Passed to setCurrentPage to force a rebuild; it is then stored as page 0.
     */
    public static final int NONE = -1;

    private Context context;
    private int pageCount;
    /**
     * 当前所在页
     */
    private int currentPage;
    private int activeRes = R.mipmap.pic_banner_slide_active;
    private int normalRes = R.mipmap.pic_banner_slide_normal;
    private int style;
    private int dotMargin;
    private OnPageControlListener listener;

    public interface OnPageControlListener {
        void onPageClick(Object tag);
    }

    /**
     * Shared by every dot; it forwards the dot's tag, which is its Integer index.
     */
    private OnClickListener itemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (null != listener) {
                listener.onPageClick(v.getTag());
            }
        }
    };

    public PageControl(Context context, int pageCount, int currentPage, int style) {
        super(context);
        this.context = context;
        this.pageCount = pageCount;
        this.currentPage = NONE;
        this.style = style;
        dotMargin = DisplayUtils.dpToPx(context, 2f);
        applyStyle(style);
        setCurrentPage(currentPage);
    }

    /**
     * Styles 1, 3 and 4 set 2 dp spacing and style 5 sets 4 dp. Style 2 keeps the 2 dp set in the
     * constructor. Any other value keeps the default images and spacing.
     */
    private void applyStyle(int style) {
        if (style == 1) {
            normalRes = R.mipmap.pic_banner_slide_normal;
            activeRes = R.mipmap.pic_banner_slide_active;
            dotMargin = DisplayUtils.dpToPx(context, 2f);
        } else if (style == 2) {// 白色样式
            normalRes = R.mipmap.pic_slide_white_normal;
            activeRes = R.mipmap.pic_slide_white_active;
        } else if (style == 3) {
            normalRes = R.mipmap.pic_banner_slide_normal;
            activeRes = R.mipmap.pic_banner_slide_active;
            dotMargin = DisplayUtils.dpToPx(context, 2f);
        } else if (style == 4) {
            normalRes = R.mipmap.pic_call_banner_slide_normal;
            activeRes = R.mipmap.pic_call_banner_slide_active;
            dotMargin = DisplayUtils.dpToPx(context, 2f);
        } else if (style == 5) {
            normalRes = R.mipmap.ic_point_off;
            activeRes = R.mipmap.ic_point_on;
            dotMargin = DisplayUtils.dpToPx(context, 4f);
        }
    }

    public void setCurrentPage(int newPage) {
        // Skips the rebuild when the page is unchanged; NONE always passes this check.
        if (this.currentPage == newPage && newPage != NONE)
            return;
        // Every dot is recreated, not just the two that change, so each call rebuilds pageCount
        // views.
        removeAllViews();
        this.currentPage = newPage == NONE ? 0 : newPage;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin is on both sides, so neighbouring dots sit two margins apart: 4 dp for style
        // 1 and 8 dp for style 5.
        params.setMargins(dotMargin, 0, dotMargin, 0);
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(context);

            // An index outside 0 to pageCount-1 leaves every dot in the normal image.
            imageView.setBackgroundResource(currentPage == i ? activeRes : normalRes);
            imageView.setTag(i);
            imageView.setOnClickListener(itemClickListener);
            addView(imageView, params);
        }
    }

    public void setOnPageControlListener(OnPageControlListener listener) {
        this.listener = listener;
    }
}
