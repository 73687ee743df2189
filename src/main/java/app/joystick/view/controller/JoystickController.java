/*
 * On-screen joystick of the arcade rooms. It draws a base and a knob inside the given container
 * and turns a finger on it into JoystickListener calls: onStart when pressed, onMove with the
 * knob's offset from the centre (x right and y up, each from -1 to 1) while it moves, onEnd when
 * lifted and onCancel when the gesture is cancelled. init adds the view, start enables it, release
 * removes it.
 */
package app.joystick.view.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.joystick.view.listener.JoystickListener;

public class JoystickController {

    private final Context context;
    private final ViewGroup container;
    /**
     * Null until init and again after release; init checks it, so calling init twice adds only one
     * view.
     */
    private StickView stick;
    private JoystickListener listener;
    /**
     * Set only by start and cleared by release. While false, the stick draws but refuses every
     * touch.
     */
    private boolean enabled;

    /**
     * The container must be a ViewGroup; any other View makes this cast throw ClassCastException.
     */
    public JoystickController(Context context, View container) {
        this.context = context;
        this.container = (ViewGroup) container;
    }

    public void init() {
        if (stick == null) {
            stick = new StickView(context);
            // Fills the container, so the base circle's radius is half of the container's shorter
            // side.
            container.addView(stick, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void start() {
        enabled = true;
    }

    public void setListener(JoystickListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is cleared before the view is removed. To use the joystick again, call init and
     * then start, since enabled stays false.
     */
    public void release() {
        enabled = false;
        listener = null;
        if (stick != null) {
            container.removeView(stick);
            stick = null;
        }
    }

    private class StickView extends View {
        private final Paint base = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint knob = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float knobX;
        private float knobY;

        StickView(Context context) {
            super(context);
            base.setColor(Color.argb(80, 255, 255, 255));
            knob.setColor(Color.argb(200, 255, 210, 60));
        }

        /**
         * Half the shorter side. For example, a 300 by 200 view gives 100, and the knob is drawn
         * with a third of that, about 33.
         */
        private float radius() {
            return Math.min(getWidth(), getHeight()) / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float r = radius();
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, base);
            canvas.drawCircle(getWidth() / 2f + knobX, getHeight() / 2f + knobY, r / 3f, knob);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false on ACTION_DOWN means this view gets no later events of that gesture,
            // so they can reach views beneath it.
            if (!enabled) {
                return false;
            }
            float r = radius();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // onStart comes before the first move, so the listener sees the start and then
                    // an onMove for the pressed point.
                    if (listener != null) listener.onStart();
                    move(event, r);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    move(event, r);
                    return true;
                case MotionEvent.ACTION_UP:
                    // The knob snaps back to the centre and is redrawn before onEnd, but no final
                    // onMove(0, 0) is sent.
                    knobX = knobY = 0;
                    invalidate();
                    if (listener != null) listener.onEnd();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    knobX = knobY = 0;
                    invalidate();
                    if (listener != null) listener.onCancel();
                    return true;
                // Other actions, such as extra pointers, are consumed without moving the knob.
                default:
                    return true;
            }
        }

        private void move(MotionEvent event, float r) {
            // Before layout the size is zero, and dividing by a zero radius would produce NaN
            // offsets.
            if (r <= 0) {
                return;
            }
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            float len = (float) Math.hypot(dx, dy);
            // Keeps the knob on the base's edge. With r = 100 and the finger at dx 120, dy 160,
            // len is 200, so the offset scales to 60, 80 and onMove gets 0.6, -0.8.
            if (len > r) {
                dx = dx * r / len;
                dy = dy * r / len;
            }
            knobX = dx;
            knobY = dy;
            invalidate();
            // dy is negated because screen y grows downward while the listener expects up to be
            // positive.
            if (listener != null) listener.onMove(dx / r, -dy / r);
        }
    }
}
