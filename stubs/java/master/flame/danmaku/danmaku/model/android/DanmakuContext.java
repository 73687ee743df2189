/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): only the members the rooms call.
 * Settings of a danmaku view, with the factory its comments are made by.
 */
package master.flame.danmaku.danmaku.model.android;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }
}
