/*
 * Callbacks of the arcade rooms' on-screen joystick (JoystickController): a touch starts, the
 * stick moves (x and y from -1 to 1, y up positive), the finger is lifted (onEnd) or the gesture
 * is taken away (onCancel).
 */
package app.joystick.view.listener;

public interface JoystickListener {

    void onStart();

    void onMove(float x, float y);

    void onEnd();

    void onCancel();
}
