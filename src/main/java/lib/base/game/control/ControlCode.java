/*
 * Command codes a claw machine takes through the room's control request: press and release of
 * the four directions, and the grab that drops the claw and ends the round.
 */
package lib.base.game.control;

public final class ControlCode {
    public static final int UP_PRESS = 1;
    public static final int UP_RELEASE = 2;
    public static final int DOWN_PRESS = 3;
    public static final int DOWN_RELEASE = 4;
    public static final int LEFT_PRESS = 5;
    public static final int LEFT_RELEASE = 6;
    public static final int RIGHT_PRESS = 7;
    public static final int RIGHT_RELEASE = 8;
    public static final int GRAB = 9;

    private ControlCode() {
    }
}
