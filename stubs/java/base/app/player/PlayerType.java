/*
 * Stand-in for the video SDK wrapper's player kinds (DaNiu SmartPlayer, Flutter, WebRTC, AnyLive,
 * IJK). The rooms pick one from the machine's rtc value; the stand-in player (VideoPlayerBuilder)
 * behaves the same for each.
 */
package base.app.player;

public enum PlayerType {
    TYPE_DA_NIU,
    TYPE_FLUTTER,
    TYPE_WEB_RTC,
    TYPE_ANY_LIVE,
    TYPE_IJK
}
