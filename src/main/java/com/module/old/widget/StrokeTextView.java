/*
 * A TextView whose letters get an outline: onDraw first draws the text as a stroke in the border
 * colour, then the normal fill on top. setBorderTextColor takes a colour resource (the doll-won
 * dialog's doll name: R.color.black).
 */
package com.module.old.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class StrokeTextView extends AppCompatTextView {

    private int borderColor;
    private boolean drawingBorder;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBorderTextColor(int colorRes) {
        borderColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (borderColor != 0) {
            int textColor = getCurrentTextColor();
            Paint paint = getPaint();
            drawingBorder = true;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(getTextSize() / 8);
            setTextColor(borderColor);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
            drawingBorder = false;
        }
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        // setTextColor inside onDraw asks for a redraw; that one is already under way.
        if (!drawingBorder) {
            super.invalidate();
        }
    }
}
