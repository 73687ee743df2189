/*
 * Extends ListView with a pull-down refresh header and an optional load-more footer. Touch moves
 * in onTouchEvent drive a small state machine (idle, pull, release, refreshing), and
 * updateHeaderState shows or hides the header by changing its top padding. updateArrowImage picks
 * an animation frame from the pull distance. Releasing past the threshold moves to refreshing and
 * calls the OnRefreshListener; the caller must later call onRefreshComplete to collapse the
 * header. onScroll keeps the first visible position so a pull only starts at the list's top, and
 * onInterceptTouchEvent passes mostly horizontal drags to children.
 */
package com.module.old.widget;

import app.core.lib.util.DisplayUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.module.old.R;

/**
 * 重新定义ListView
 */
@SuppressLint("InflateParams")
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
    private static final String LISTVIEW_TAG = "listview";
    /**
     * ListView头部的加载部分
     */
    private LinearLayout headLayout;
    /**
     * 头部显示手势部分
     */
    private RelativeLayout headContentLayout;
    /**
     * 头部动画
     */
    private ImageView headImage;
    /**
     * 头部进度条
     */
    private ProgressBar headProgress;
    /**
     * 底部布局
     */
    public LinearLayout footLayout;
    /**
     * 底部文字
     */
    private TextView footText;
    /**
     * 底部加载进度条
     */
    private ProgressBar footProgress;
    /**
     * 底部加载View
     */
    private View footerView;

    private View footLineView;

    private static final int STATE_RELEASE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_DONE = 3;
    /**
     * Idle and done share one value, so returning to idle also runs the done branch of
     * updateHeaderState, which hides the header and rewinds the frame.
     */
    private static final int STATE_IDLE = STATE_DONE;
    private static final int STATE_LOADING = 4;
    /**
     * Current header state; changed by touch handling, startRefresh, onRefreshComplete and
     * setState.
     */
    private int state;

    /**
     * 头部的高度
     */
    private int headHeight;

    private int headWidth;
    /**
     * 是否添加底部加载
     */
    public boolean footerAdded = false;

    /**
     * Y position where the current pull began, recorded on down or on the first move with the list
     * at its top; every pull distance is measured from it.
     */
    private int startY;
    /**
     * Absolute movement along each axis, summed since the last down event and compared in
     * onInterceptTouchEvent.
     */
    private float verticalMoveDistance;
    private float horizontalMoveDistance;
    private float lastX;
    private float lastY;

    /**
     * First visible adapter position from onScroll or setFistitemIndex; zero means the header
     * position is on screen, which is the only time a pull origin is recorded.
     */
    private int firstVisibleItem;
    /**
     * True once startY holds an origin for the current gesture; cleared on up.
     */
    private boolean positionRecorded;

    private LayoutInflater inflater;
    /**
     * 可刷新标志位
     */
    private boolean refreshable;
    /**
     * 是否已拉到松开刷新的位置
     */
    private boolean isReleasing;

    private Context context;

    private OnRefreshListener refreshListener;
    public GestureDetector gestureDetector;
    public OnTouchListener touchListener;
    /**
     * Pixels of pull per animation frame; the initial 60 is replaced in initView by 15dp converted
     * to pixels.
     */
    private int frameHeight = 60;
    /**
     * Index into loadingFrames of the frame last shown.
     */
    private int currentFrame = 0;

    /**
     * 刷新数据接口
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullToRefreshListView(Context context) {
        super(context);
        initView(context);

    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Twelve frames stepped through as the header is pulled; updateArrowImage clamps to indices 0
     * to 11.
     */
    private int[] loadingFrames = new int[]{R.drawable.loading_1, R.drawable.loading_2, R.drawable.loading_3,
            R.drawable.loading_4, R.drawable.loading_5, R.drawable.loading_6, R.drawable.loading_7, R.drawable
            .loading_8, R.drawable.loading_9, R.drawable.loading_10, R.drawable.loading_11, R.drawable.loading_12};

    /**
     * Called only on the release-to-refresh transition in onTouchEvent; nothing is dispatched when
     * no listener is set.
     */
    private void dispatchRefresh() {
        if (refreshListener != null)
            refreshListener.onRefresh();
    }

    /**
     * Measures a view that is not yet attached so its height is known before layout. The width
     * spec comes from the layout width against a zero, unspecified parent spec. The height is
     * exact when a positive height is set, and otherwise unspecified so the view takes its content
     * height.
     */
    private void measureView(View child) {

        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {

            // Default params for a view that has none, as with a header inflated without a parent.
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Applies the state to the views. Refreshing pins the header fully open with zero padding.
     * Done (and so idle) hides it with padding of minus its height and rewinds the frame. Pull and
     * release only switch between the image and the progress bar.
     */
    private void updateHeaderState() {
        switch (state) {
            case STATE_REFRESHING:
                headLayout.setPadding(0, 0, 0, 0);
                headImage.setVisibility(GONE);
                headProgress.setVisibility(VISIBLE);
                break;
            case STATE_PULL:
                headProgress.setVisibility(GONE);
                headImage.setVisibility(VISIBLE);
                if (isReleasing) {
                    isReleasing = false;
                }
                break;
            case STATE_RELEASE:
                headImage.setVisibility(VISIBLE);
                headProgress.setVisibility(GONE);
                break;
            case STATE_DONE:
                // With a header 90px tall the padding is -90, which pushes the whole header above
                // the list's top edge.
                headLayout.setPadding(0, -1 * headHeight, 0, 0);
                currentFrame = 0;
                headProgress.setVisibility(GONE);
                headImage.setImageResource(loadingFrames[0]);
                break;
        }
    }

    private void initView(Context context) {
        this.context = context;
        gestureDetector = new GestureDetector(context, new ScrollDirectionListener());
        setFadingEdgeLength(0);
        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so measureView supplies layout params.
        headLayout = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_head, null);
        headContentLayout = (RelativeLayout) headLayout.findViewById(R.id.head_contentLayout);
        headImage = (ImageView) headLayout.findViewById(R.id.pull_to_refresh_image);
        headProgress = (ProgressBar) headLayout.findViewById(R.id.pull_to_refresh_progress);
        setCacheColorHint(context.getResources().getColor(R.color.transparent));
        // Measured before being added so that headHeight is known for the hiding padding and the
        // pull thresholds.
        measureView(headLayout);
        headHeight = headLayout.getMeasuredHeight();
        headWidth = headLayout.getMeasuredWidth();
        headLayout.setPadding(0, -1 * headHeight, 0, 0);
        headLayout.invalidate();
        String str = "width:" + headWidth + " height:" + headHeight;

        // Added as a non-selectable header at adapter position 0, so the list sits at its top when
        // firstVisibleItem is 0.
        addHeaderView(headLayout, null, false);
        OnScrollListener onScrollListener = this;
        setOnScrollListener(onScrollListener);

        state = STATE_IDLE;
        // Pulling stays off until setRefreshable(true) or setonRefreshListener is called.
        refreshable = false;
        frameHeight = DisplayUtils.dpToPx(context, 15f);
    }

    /**
     * Maps pull distance to a frame. The index is the number of whole frames pulled, shown as
     * index minus one; 0 stays at frame 0 and anything over 12 clamps to the last frame. With
     * frameHeight 30px, a 95px pull gives index 3 and shows frame 2, and a 400px pull gives 13 and
     * shows frame 11. Negative pulls leave the image unchanged.
     */
    private void updateArrowImage(int deltaY) {
        if (deltaY < 0)
            return;
        int index = deltaY / frameHeight;
        if (currentFrame == (index > 12 ? 11 : Math.max(index - 1, 0))) {
            return;
        }

        currentFrame = index;
        if (index > 12) {
            int correctIndex = 11;
            currentFrame = correctIndex;
            headImage.setImageResource(loadingFrames[correctIndex]);
        } else if (index == 0) {
            int correctIndex = 0;
            currentFrame = correctIndex;
            headImage.setImageResource(loadingFrames[correctIndex]);
        } else {
            int correctIndex = index - 1;
            currentFrame = correctIndex;
            headImage.setImageResource(loadingFrames[correctIndex]);
        }
    }

    /**
     * 隐藏下划线
     */
    public void hideLineView() {
        if (footLineView != null) {
            footLineView.setVisibility(GONE);
        }
    }

    /**
     * 显示加载更多
     */
    public void showLoadingMore() {
        // Relies on inflateFooter having run, since the footer views are only created there.
        footText.setText(R.string.loading_more);
        footProgress.setVisibility(VISIBLE);
    }

    /**
     * 显示点击加载
     */
    public void showClickToLoad() {
        footText.setText(R.string.click_loading_more);
        footProgress.setVisibility(GONE);
    }

    /**
     * Creates and adds the footer once; repeat calls do nothing until removeFooter clears
     * footerAdded. The footer starts hidden until setFootViewVisit shows it.
     */
    public void inflateFooter() {
        if (footerAdded)
            return;

        footerView = LayoutInflater.from(context).inflate(R.layout.list_footer, null, false);
        addFooterView(footerView, null, false);
        footProgress = (ProgressBar) footerView.findViewById(R.id.progressbar);
        footLayout = (LinearLayout) footerView.findViewById(R.id.foot_ll);
        footText = (TextView) footerView.findViewById(R.id.more_tv);
        footLineView = footerView.findViewById(R.id.line_view);
        footLayout.setVisibility(GONE);
        footerAdded = true;
    }

    /**
     * The footer view fields keep pointing at the removed views; a later inflateFooter inflates
     * fresh views and replaces them.
     */
    public void removeFooter() {
        if (footerAdded) {
            footerAdded = false;
            removeFooterView(footerView);
        }
    }

    public int getState() {
        return state;
    }

    /**
     * 底部View是否可见
     *
     * @return false:不可见
     */
    public boolean isFootVisible() {
        // Requires inflateFooter to have run, because footLayout is read without a null check.
        return footLayout.getVisibility() == VISIBLE;
    }

    /**
     * Opens the header and shows its progress view without calling the listener, for refreshes
     * started by code.
     */
    public void startRefresh() {
        state = STATE_REFRESHING;
        updateHeaderState();
    }

    /**
     * Must be called when a refresh finishes; until then the state stays refreshing and touch
     * handling leaves the header alone.
     */
    public void onRefreshComplete() {
        state = STATE_DONE;
        updateHeaderState();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false for a mostly horizontal drag keeps the list from taking the gesture, so
        // horizontally scrolling children still get it. Distances accumulate over the whole
        // gesture: moves of (10,2) then (3,6) sum to 13 horizontal against 8 vertical.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                verticalMoveDistance = 0;
                horizontalMoveDistance = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                horizontalMoveDistance += Math.abs(currentX - lastX);
                verticalMoveDistance += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;
                if (horizontalMoveDistance > verticalMoveDistance) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Up from pull collapses the header, and up from release starts a refresh;
                    // refreshing and loading are left to finish on their own.
                    if (state != STATE_REFRESHING && state != STATE_LOADING) {
                        if (state == STATE_PULL) {
                            state = STATE_IDLE;
                            updateHeaderState();
                        }
                        if (state == STATE_RELEASE) {
                            state = STATE_REFRESHING;
                            updateHeaderState();
                            dispatchRefresh();
                        }
                    }
                    // Reset so the next gesture records a new origin.
                    positionRecorded = false;
                    isReleasing = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture collapses the header without starting a refresh.
                    if (state == STATE_PULL || state == STATE_RELEASE) {
                        state = STATE_IDLE;
                        updateHeaderState();
                    }
                    positionRecorded = false;
                    isReleasing = false;
                    break;
                case MotionEvent.ACTION_DOWN:
                    // A start point is only taken with the list at its top; otherwise the move
                    // branch records it once the top comes into view mid-gesture.
                    if (firstVisibleItem == 0 && !positionRecorded) {
                        startY = (int) event.getY();
                        positionRecorded = true;
                        String str = "在down时候记录当前位置‘" + startY;
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    int tempY = (int) event.getY();
                    if (!positionRecorded && firstVisibleItem == 0) {
                        String str = "在move时候记录下位置" + startY;
                        positionRecorded = true;
                        startY = tempY;
                    }
                    // Frame updates run on every move, even before an origin is recorded or while
                    // refreshing.
                    updateArrowImage(tempY - startY);
                    if (state != STATE_REFRESHING
                            && positionRecorded
                            && state != STATE_LOADING) {

                        // Transitions compare a third of the pull against headHeight, so a 90px
                        // header needs a 270px drag to reach release. Release drops back to idle
                        // once pulled back under that, or above the start point.
                        if (state == STATE_RELEASE) {
                            // Keeps the list pinned to its top while the header is dragged.
                            setSelection(0);
                            if (((tempY - startY) / 3 < headHeight)
                                    && (tempY - startY) > 0) {
                                state = STATE_IDLE;
                                updateHeaderState();
                            } else if (tempY - startY <= 0) {
                                state = STATE_IDLE;
                                updateHeaderState();
                            }
                        }
                        if (state == STATE_PULL) {
                            setSelection(0);
                            if ((tempY - startY) / 3 >= headHeight) {
                                state = STATE_RELEASE;
                                isReleasing = true;
                                updateHeaderState();
                            } else if (tempY - startY <= 0) {
                                state = STATE_IDLE;
                                updateHeaderState();
                            }
                        }

                        // Checked after the other branches so that a move taking release to idle
                        // with a positive pull enters pull in the same event.
                        if (state == STATE_IDLE) {
                            if (tempY - startY > 0) {
                                state = STATE_PULL;
                                updateHeaderState();
                            }
                        }
                        // The header moves at a third of finger speed: with headHeight 90 and a
                        // 150px pull, the top padding is -90 + 50 = -40, so 40px of the header
                        // stays hidden.
                        if (state == STATE_PULL) {
                            headLayout.setPadding(0, -1 * headHeight
                                    + (tempY - startY) / 3, 0, 0);
                        }
                        // Same formula as pull; past the threshold the padding turns positive, so
                        // a 300px pull gives 100 - 90 = 10px of space above the header content.
                        if (state == STATE_RELEASE) {
                            headLayout.setPadding(0, (tempY - startY) / 3
                                    - headHeight, 0, 0);
                        }
                    }
                    break;
            }
        }
        // The list always gets the event too, so normal scrolling and clicks keep working while
        // pulls are tracked.
        return super.onTouchEvent(event);
    }

    public void setAdapter(BaseAdapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * Overrides the position that onScroll reports, until the next scroll callback.
     */
    public void setFistitemIndex(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
    }

    public void setFootClick(OnClickListener listener) {
        // Requires inflateFooter to have run, since footLayout is only set there.
        footLayout.setOnClickListener(listener);
    }

    public void setFootText(String txt) {
        if (footText != null)
            footText.setText(txt);
    }

    /**
     * Takes a View visibility constant; ignored before inflateFooter.
     */
    public void setFootViewVisit(int status) {
        if (footLayout == null)
            return;
        footLayout.setVisibility(status);
    }

    public void setHeadBackground(int background) {
        headContentLayout.setBackgroundResource(background);
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    /**
     * Changes the state without updating the header views.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Setting a listener also turns pulling on.
     */
    public void setonRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        refreshable = true;
    }

    public class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {
        public ScrollDirectionListener() {
            super();
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Reports a scroll only when vertical movement is at least the horizontal: distances
            // (5, 12) return true and (12, 5) return false.
            if (Math.abs(distanceY) < Math.abs(distanceX)) {
                return false;
            }
            return true;
        }
    }
}
