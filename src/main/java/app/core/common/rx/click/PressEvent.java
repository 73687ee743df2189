/*
 * One event of a held button (LongPressObservable): pressed with the tick count while it is held,
 * or pressed false with the ticks reached when it is let go.
 */
package app.core.common.rx.click;

public class PressEvent {
    public final boolean pressed;
    public final int count;

    public PressEvent(boolean pressed, int count) {
        this.pressed = pressed;
        this.count = count;
    }
}
