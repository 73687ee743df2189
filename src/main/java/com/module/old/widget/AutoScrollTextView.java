/*
 * One-line text that scrolls from right to left without end (the invite pages' notice line).
 * Callers set the text, call init(activity) to measure it against the screen width, then
 * startScroll(); stopScroll() halts it. The text is drawn by onDraw at a moving x, one pixel per
 * frame.
 */
package com.module.old.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoScrollTextView extends AppCompatTextView {

    private float textLength;
    private float viewWidth;
    /** x of the text's start. */
    private float step;
    private float y;
    private boolean isStarting;
    private Paint paint;
    private String text = "";

    public AutoScrollTextView(Context context) {
        super(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Measures the current text; the view width falls back to the screen width before layout. */
    public void init(Activity activity) {
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        text = getText().toString();
        textLength = paint.measureText(text);
        viewWidth = getWidth();
        if (viewWidth == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            viewWidth = metrics.widthPixels;
        }
        step = viewWidth;
        y = getTextSize() + getPaddingTop();
    }

    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    public void stopScroll() {
        isStarting = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paint == null) {
            super.onDraw(canvas);
            return;
        }
        canvas.drawText(text, step, y, paint);
        if (!isStarting) {
            return;
        }
        step -= 1;
        if (step < -textLength) {
            step = viewWidth;
        }
        postInvalidateOnAnimation();
    }
}
