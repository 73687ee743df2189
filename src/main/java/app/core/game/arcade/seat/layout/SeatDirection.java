/*
 * The side of an arcade machine's video a seat sits on (SeatView.layout).
 */
package app.core.game.arcade.seat.layout;

public enum SeatDirection {
    DOWN, RIGHT, UP, LEFT
}
