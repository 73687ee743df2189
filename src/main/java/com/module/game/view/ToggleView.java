/*
 * An on/off button of the coin-pusher room's tool bar (chat list toggle): a tap flips it, setOpen
 * sets it, and the open listener hears every change. Shown as its icon, dimmed while closed.
 */
package com.module.game.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ToggleView extends AppCompatImageView {

    public interface OnOpenListener {
        void onOpenChanged(boolean open);
    }

    private boolean open = true;
    private OnOpenListener listener;

    public ToggleView(Context context) {
        this(context, null);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> setOpen(!open));
        refresh();
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        boolean changed = this.open != open;
        this.open = open;
        refresh();
        if (changed && listener != null) {
            listener.onOpenChanged(open);
        }
    }

    public void setOpenListener(OnOpenListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        setSelected(open);
        setAlpha(open ? 1f : 0.5f);
    }
}
