/*
 * A LinearLayout tip overlay whose show method inflates the tip layout into itself. It sizes two
 * spacer views from the screen dimensions, then makes itself visible and clickable with the given
 * listener.
 */
package com.module.old.widget;

import app.core.lib.util.StatusBarUtils;
import app.core.lib.util.DisplayUtils;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.module.old.R;

public class RoomTipView extends LinearLayout {
    private View emptyView1;
    private View emptyView2;

    public RoomTipView(Context context) {
        super(context);
    }

    public RoomTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call inflates another copy of the layout into this view, and findViewById returns the
     * first match.
     */
    public void show(Context context, int screenHeight, int screenWidth,View.OnClickListener clickListener) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.include_tip_layout, this);
        emptyView1 = findViewById(R.id.empty_view1);
        emptyView2 = findViewById(R.id.empty_view2);
        int titleHeight = 0;
        // The status bar height is subtracted only below Lollipop; on newer versions titleHeight
        // stays 0.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            titleHeight = StatusBarUtils.getStatusBarHeight(context);
        }
        // The first spacer is the screen height minus 46dp and the status bar height. For example,
        // 1920 px at density 3 gives 1920 - 138 = 1782 px.
        int height = screenHeight - DisplayUtils.dpToPx(context,46);
        int itemViewHeight = height - titleHeight;

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemViewHeight);
        emptyView1.setLayoutParams(layoutParams1);

        // The second spacer is derived from the screen width minus the first spacer, 137dp and
        // 100dp, less the status bar height.
        int height2 = (screenWidth - (itemViewHeight + DisplayUtils.dpToPx(context,137) + DisplayUtils.dpToPx(context,100)));
        int itemViewHeight2 = height2 - titleHeight;

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemViewHeight2);
        emptyView2.setLayoutParams(layoutParams2);
        setVisibility(VISIBLE);
        setOnClickListener(clickListener);
    }


}
