/*
 * EditText with a clear button at its end (the bind-phone form, FormValidator): showClearButton
 * puts the clear icon there, hideClearButton removes it, and a tap on the icon empties the field.
 * refreshState/onFocusLost keep the icon in step with focus and text.
 */
package com.module.old.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {
    private final Drawable clearIcon;
    private boolean clearShown;

    public MyEditText(Context context) {
        this(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        clearIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, context.getTheme());
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        clearIcon.setBounds(0, 0, size, size);
    }

    public void showClearButton() {
        clearShown = true;
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], clearIcon, d[3]);
    }

    public void hideClearButton() {
        clearShown = false;
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], null, d[3]);
    }

    /** Shows the clear icon while the field has focus and text, hides it otherwise (FormValidator). */
    public void refreshState() {
        if (hasFocus() && length() > 0) {
            showClearButton();
        } else {
            hideClearButton();
        }
    }

    /** Focus left the field: the clear icon goes. */
    public void onFocusLost() {
        hideClearButton();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            onFocusLost();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearShown && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
