/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): only the members the rooms call.
 * The view's play clock in milliseconds.
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;

    public long update(long curr) {
        long d = curr - currMillisecond;
        currMillisecond = curr;
        return d;
    }
}
