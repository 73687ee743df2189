/*
 * A ListView with a pull-down refresh header and an optional load-more footer. setHeadView must be
 * called first: it measures the header, hides it with a negative top padding equal to its height,
 * and adds it to the list. After setonRefreshListener turns refresh on, onTouchEvent tracks
 * vertical drags that start while the first item is visible. It moves the header by a third of the
 * drag distance and steps the state from DONE to PULL to RELEASE. Lifting the finger in RELEASE
 * switches to REFRESHING and calls the listener, and the caller hides the header again with
 * setRefreshDone.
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

@SuppressLint("InflateParams")
public class PullToRefreshListViewHead extends ListView implements
		AbsListView.OnScrollListener {

	private static final String LIST_VIEW_TAG = "listview";
	/**
	 * Header states: PULL while dragging below the threshold, RELEASE once lifting the finger
	 * would refresh, REFRESHING while the listener's work runs, DONE while the header is hidden;
	 * STATE_LOADING blocks both release and drag handling.
	 */
	private static final int STATE_PULL = 1;
	private static final int STATE_REFRESHING = 2;
	private static final int STATE_DONE = 3;
	private static final int STATE_RELEASE = 0;
	private static final int STATE_LOADING = 4;
	/**
	 * Window y of scrollTargetView, kept from the first setHeaderPosition call with a positive
	 * height; a pull only starts while that view sits no more than 20 px above it.
	 */
	private int firstHeaderOffset;
	/**
	 * True while a drag that reached the first item is tracked; startY is meaningful only while
	 * this is set.
	 */
	private boolean isRecording;

	/**
	 * Measured size of head_contentLayout; headHeight is both how far the header is hidden and the
	 * drag threshold divided by three.
	 */
	private int headWidth;
	private int headHeight;
	/**
	 * Becomes true only in setonRefreshListener; until then onTouchEvent skips all pull handling.
	 */
	private boolean refreshEnabled;
	private int state;

	public LayoutInflater inflater;

    public View.OnTouchListener onTouchListener;

	private RelativeLayout headContent;

	/**
	 * X position at ACTION_DOWN, used by onInterceptTouchEvent to spot horizontal swipes.
	 */
	public int downX;

	private ProgressBar headProgress;
	private ImageView arrowImage;

	/**
	 * Images that arrowImage steps through as the drag grows, chosen by updateArrowFrame.
	 */
	private int[] loadingFrames = new int[]{R.drawable.loading_1,R.drawable.loading_2,R.drawable.loading_3,R.drawable.loading_4,
			R.drawable.loading_5,R.drawable.loading_6,R.drawable.loading_7,R.drawable.loading_8,R.drawable.loading_9,
			R.drawable.loading_10,R.drawable.loading_11,R.drawable.loading_12
	};

	private int startY;
	private boolean pendingRefresh;
	/**
	 * Drag distance per frame step; init replaces the initial 60 with 15dp in pixels.
	 */
	private int pixelsPerFrame = 60; // 每帧像素移动

	private OnRefreshListener refreshListener;
	private View headView;
	private View footerView;
	public LinearLayout footerLayout;

	/**
	 * Index of the frame last shown, reset to 0 when the header returns to DONE.
	 */
	private int frameIndex = 0;
	private TextView footerText;
	private ProgressBar footerProgress;
	/**
	 * Keeps addFooter from adding the footer view twice.
	 */
	private boolean footerAdded;
	private View lineView;
	private View scrollTargetView;
	private Context context;

	public GestureDetector gestureDetector = null;
	public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener{
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY){
			// 纵向滑动距离不小于横向时返回true
			if(Math.abs(distanceY)>=Math.abs(distanceX)){
				return true;
			}else{
				return false;
			}
		}
	}

	public PullToRefreshListViewHead(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListViewHead(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Measures a view that is not attached yet, so getMeasuredHeight is valid before layout. Width
	 * is resolved against an unspecified parent of size 0. Height is exact when the layout params
	 * give a positive height; otherwise it is unspecified, so the view reports its natural height.
	 */
	private void measureView(View headView2) {
		ViewGroup.LayoutParams p = headView2.getLayoutParams();
		
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidth = ViewGroup.getChildMeasureSpec(0, 0,
				p.width);
		int childHeight = p.height;
		int height;
		
		if (childHeight > 0) {
			height = MeasureSpec.makeMeasureSpec(childHeight,
					MeasureSpec.EXACTLY);
		} else {
			height = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		
		headView2.measure(childWidth, height);
	}

	/**
	 * Applies the views for the current state; only REFRESHING and DONE set the padding, since in
	 * PULL and RELEASE onTouchEvent moves the header on every move event.
	 */
	private void updateHeaderState() {
		switch (state) {
			case STATE_PULL:
				headProgress.setVisibility(View.GONE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.VISIBLE);

				if (pendingRefresh) {
					pendingRefresh = false;
				}
				break;
			case STATE_RELEASE:
				arrowImage.setVisibility(View.VISIBLE);
				headProgress.setVisibility(View.GONE);
				break;

			case STATE_REFRESHING:
				headView.setPadding(0, 0, 0, 0);
				headProgress.setVisibility(View.VISIBLE);
				arrowImage.setVisibility(View.GONE);
				
				break;
			case STATE_DONE:
				// Shifts the header up by its full height to hide it and resets the arrow to the
				// first frame for the next pull.
				headView.setPadding(0, headHeight * -1, 0, 0);
				headView.invalidate();
				headProgress.setVisibility(View.GONE);
				frameIndex = 0;
				arrowImage.setImageResource(R.drawable.loading_1);
				break;

		}
	}

	private void init(Context context) {
		this.context = context;
		gestureDetector = new GestureDetector(context,new ScrollGestureListener());
		this.setFadingEdgeLength(0);

		setCacheColorHint(context.getResources().getColor(R.color.transparent));
		inflater = LayoutInflater.from(context);
		setOnScrollListener(this);

		// Starts hidden with refresh off, so touches do nothing special until a listener is set.
		state = STATE_DONE;
		refreshEnabled = false;
        pixelsPerFrame = DisplayUtils.dpToPx(context,15);
	}

    /**
     * Picks a frame as drag distance divided by pixelsPerFrame. For example, with 45 px per frame
     * a 200 px drag gives frame 4, which shows loadingFrames[3] and stores frameIndex 3. Frames 0
     * and 1 both show the first image, and frames past the end are clamped to the last image.
     * Upward drags are ignored.
     */
    private void updateArrowFrame(int pullDeltaY) {
        if (pullDeltaY < 0) {
            return;
        }
        int frame = pullDeltaY / pixelsPerFrame;

		if(frameIndex == (frame > loadingFrames.length-1 ? loadingFrames.length-1 : Math.max(frame-1, 0))){
			return;
		}
        frameIndex = frame;
        if (frame > loadingFrames.length-1) {
			frame = loadingFrames.length-1;
			frameIndex = frame;
			arrowImage.setImageResource(loadingFrames[frame]);
        } else if (frame == 0) {
			arrowImage.setImageResource(loadingFrames[0]);
			frameIndex = 0;
        } else {
			arrowImage.setImageResource(loadingFrames[frame-1]);
			frameIndex = frame-1;
        }
    }
    
    public void hideLineView(){
    	lineView.setVisibility(View.GONE);
    }
    
    public void setHeaderPosition(int height,View view)
    {	
    	// Only the first call with a positive height sticks; calls with zero or negative heights
    	// leave it open to be set later.
    	if(firstHeaderOffset<=0)
    	{
    		firstHeaderOffset = height;
    		scrollTargetView = view;
		}
    }
    
    
    /**
     * Needs addFooter to have run first, because the footer views are created there.
     */
    public void setNoMoreData() {
    	footerText.setText("没有更多数据");
		footerProgress.setVisibility(View.GONE);
	}
    public void setClickToLoadMore() {
    	footerText.setText(R.string.click_loading_more);
    	footerProgress.setVisibility(View.GONE);
	}
 // 增加footer
 	public void addFooter() {
 		// Inflates the footer once and keeps it for reuse, starting with its layout hidden. It is
 		// added as a non-selectable footer view, and footerAdded stops a second add.
 		if (footerView == null) {
 			footerView = LayoutInflater.from(context)
 					.inflate(R.layout.list_footer, null, false);
 			footerProgress = (ProgressBar) footerView
 					.findViewById(R.id.progressbar);
 			footerLayout = (LinearLayout) footerView
 					.findViewById(R.id.foot_ll);
 			footerText = (TextView) footerView
 					.findViewById(R.id.more_tv);
 			lineView = footerView
 					.findViewById(R.id.line_view);
 			footerLayout.setVisibility(View.GONE);
 			
 		}
 		if (!footerAdded) {
 			addFooterView(footerView, null, false);
 			footerAdded = true;
 		}
 		
 		
 	}
 	
 	/**
 	 * Called by the owner when the refresh work finishes, to hide the header.
 	 */
 	public void setRefreshDone() {
		state = STATE_DONE;
		updateHeaderState();
	}
 	public void setLoadingMore() {
 		footerText.setText(R.string.loading_more);
		footerProgress.setVisibility(View.VISIBLE);
	}
 	
 	/**
 	 * Shows the header fully with its progress bar, but does not call the listener.
 	 */
 	public void setRefreshing()
 	{
 		state = STATE_REFRESHING;
		updateHeaderState();
 	}
 	
 
 	
 	// 删除footer
 	public void removeFooter() {
 		// Keeps footerView, so a later addFooter puts back the same view with its current text.
 		if (footerAdded)
 			removeFooterView(footerView);
 		footerAdded = false;
 	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Cleared when the finger has moved more than 100 px sideways from downX. For example, a
		// down at x 50 and a move to x 180 gives 130, so the list does not intercept and
		// horizontal swipes stay with its children.
		boolean r = true;
		switch (event.getAction() &MotionEvent.ACTION_MASK){
			case MotionEvent.ACTION_DOWN:
				downX = (int) event.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				if(Math.abs(event.getX() - downX) > 100){
					r = false;
				}
				break;
			case MotionEvent.ACTION_UP:
				if(Math.abs(event.getX() - downX) > 100){
					r = false;
				}
				break;
			default:break;
		}
		// super is always called first, so ListView's own intercept tracking sees every event.
		if(!super.onInterceptTouchEvent(event) || !r){
			return false;
		}
		return true;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	private int firstVisibleItem;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
		// Recorded so onTouchEvent can start a pull only while the top item is visible.
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (refreshEnabled) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A pull is tracked only when it starts with the first item visible.
					if (firstVisibleItem == 0 && !isRecording) {
						isRecording = true;
						startY = (int) event.getY();
						
						String info = "在down时候记录当前位置‘" + startY;
					}
					break;
				case MotionEvent.ACTION_UP:
					// On release, an incomplete pull snaps back to DONE, and a pull past the
					// threshold starts the refresh and calls the listener.
					if (state != STATE_REFRESHING && state != STATE_LOADING) {
						if (state == STATE_PULL) {
							state = STATE_DONE;
							updateHeaderState();
						}
						if (state == STATE_RELEASE) {
							state = STATE_REFRESHING;
							updateHeaderState();
							notifyRefresh();
						}
					}

					isRecording = false;
					pendingRefresh = false;

					break;
				case MotionEvent.ACTION_CANCEL:
					// A cancelled pull snaps back to DONE without refreshing.
					if (state == STATE_PULL || state == STATE_RELEASE) {
						state = STATE_DONE;
						updateHeaderState();
					}

					isRecording = false;
					pendingRefresh = false;

					break;
				case MotionEvent.ACTION_MOVE:
					int tempY = (int) event.getY();
					
					// For a drag that started lower in the list, startY is taken at the first move
					// that sees item 0, so the distance counts from there.
					if (!isRecording && firstVisibleItem == 0) {
						String info = "在move时候记录下位置" + startY;
						isRecording = true;
						startY = tempY;
					}
					
					String info = "在move时候当前状态" + state + "---" + tempY
							+ "------" + startY;
					
					updateArrowFrame(tempY - startY);
					if (state == STATE_REFRESHING) {
						break;
					}
					
					if (isRecording && state != STATE_LOADING) {

						if (state == STATE_RELEASE) {
							// Keeps the list pinned at the top while the header is being revealed.
							setSelection(0);
							// The threshold is a drag of three header heights; for a 150 px header
							// that means 450 px of finger movement.
							if ((tempY - startY) / 3 < headHeight
									&& (tempY - startY) > 0) {
								state = STATE_DONE;
								updateHeaderState();
							} else if (tempY - startY <= 0) {
								state = STATE_DONE;
								updateHeaderState();
							}
						}

						if (state == STATE_PULL) {
							setSelection(0);
							if ((tempY - startY) / 3 >= headHeight) {
								state = STATE_RELEASE;
								pendingRefresh = true;
								updateHeaderState();
							} else if (tempY - startY <= 0) {
								state = STATE_DONE;
								updateHeaderState();
							}
						}

						// DONE becomes PULL only on a downward drag. With a scrollTargetView, its
						// window y must also be no more than 20 px above firstHeaderOffset.
						if (state == STATE_DONE && tempY - startY > 0) {
							
							if(scrollTargetView!=null)
							{
							  int location[] = new int[2];
							  scrollTargetView.getLocationInWindow(location);
							  
							  if(location[1]-firstHeaderOffset>=-20)
							  {
								  state = STATE_PULL;
								  updateHeaderState();
							  }
							}
							else{
								state = STATE_PULL;
								updateHeaderState();
							}
							
						}

						// The top padding follows a third of the drag. For example, a 150 px
						// header dragged 300 px gets padding -50, which shows 100 px of it.
						if (state == STATE_PULL) {
							headView
									.setPadding(0, headHeight * -1
											+ (tempY - startY) / 3, 0, 0);
						}

						if (state == STATE_RELEASE) {
							headView.setPadding(0, (tempY - startY) / 3
									- headHeight, 0, 0);
						}
					}
					break;
				default:break;

			}
		}

		// Always passes the event on, so normal list scrolling continues alongside the pull.
		return super.onTouchEvent(event);
	}

	public void setAdapter(BaseAdapter adapter) {
		super.setAdapter(adapter);
	}

	/**
	 * Overrides the value onScroll keeps until the next scroll callback.
	 */
	public void setFistitemIndex(int i) {
		this.firstVisibleItem = i;
	}
	
	/**
	 * footerLayout exists only after addFooter.
	 */
	public void setFootClick(OnClickListener listener) {
		footerLayout.setOnClickListener(listener);
	}
	
	/**
	 * Does nothing before addFooter has created the footer text.
	 */
	public void setFootText(String footText) {
		if(footerText!=null){
			footerText.setText(footText);
		}
	}

	public void setFootViewVisit(int visit) {
		footerLayout.setVisibility(visit);
	}

	public void setHeadBackground(int background) {
		headContent.setBackgroundResource(background);
	}

	@SuppressLint("CutPasteId")
	public void setHeadView(View view) {
		this.headView = view;
		headContent = (RelativeLayout) headView.findViewById(R.id.head_contentLayout);
		arrowImage = (ImageView) headView.findViewById(R.id.pull_to_refresh_image);
		headProgress = (ProgressBar) headView.findViewById(R.id.pull_to_refresh_progress);
		measureView(headView);
		RelativeLayout headContentInfo = (RelativeLayout) headView.findViewById(R.id.head_contentLayout);
		headHeight = headContentInfo.getMeasuredHeight();
		headWidth = headContentInfo.getMeasuredWidth();

		headView.setPadding(0, headHeight * -1, 0, 0);
		headView.invalidate();
		String infoString = "width:" + headWidth + " height:"
				+ headHeight;
		addHeaderView(headView, null, false);
	}

	/**
	 * Setting a listener is the only thing that enables pull-to-refresh.
	 */
	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		refreshEnabled = true;
	}
	
	public interface OnRefreshListener {
		public void onRefresh();
	}
}
