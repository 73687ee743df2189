/*
 * A RelativeLayout that reports each size change, such as a window resize, to one listener
 * together with a counter. The counter is passed first and then increased, and only while a
 * listener is set. setCount lets the owner reset or seed it.
 */
package com.module.old.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizeLayout extends RelativeLayout {

    public interface OnResizeListener {
		void onResize(int w, int h, int oldw, int oldh,int count);
	}
	
	private OnResizeListener mListener;
	/**
	 * Number of size changes reported so far; changes that happen with no listener set are not
	 * counted.
	 */
	private int count = 0;
	
	public ResizeLayout(Context context, AttributeSet attributes) {
		super(context, attributes);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int width, int height) {
		super.onLayout(changed, left, top, width, height);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	@Override
	public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		
		if(mListener != null) {
			// The listener sees the value before this change is counted, so the first report
			// carries 0 unless setCount changed it.
			mListener.onResize(width, height, oldWidth, oldHeight,count);
			count++;
		}
	}

	public void setOnResizeListener(OnResizeListener l) {
		mListener = l;
	}
}
