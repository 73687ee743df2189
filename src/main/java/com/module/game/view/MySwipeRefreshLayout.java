/*
 * Lets horizontal drags reach child views instead of starting a pull-to-refresh. Once a gesture
 * moves sideways past the touch slop and farther than it moves vertically, interception is refused
 * for the rest of that gesture. The flag is reset on each down, up and cancel.
 */
package com.module.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * @Description: 下拉刷新和横向滑动冲突处理
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private float downY, downX;
    private boolean isHorizontalMove;
    private final int touchSlop;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float y;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                isHorizontalMove = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (isHorizontalMove) {
                    return false;
                }
                y = event.getY();
                float moveX = Math.abs(event.getX() - downX);
                float moveY = Math.abs(y - downY);
                // E.g. with a slop of 8, a move of 20 across and 5 down marks the gesture
                // horizontal; 6 across and 2 down does not yet.
                if (moveX > touchSlop && moveX > moveY) {
                    isHorizontalMove = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isHorizontalMove = false;
                break;
        }
        // Vertical or undecided moves fall through, so pull-to-refresh still works for them.
        return super.onInterceptTouchEvent(event);
    }


}
