/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): only the members the rooms call.
 * Makes comments of a type (1 scroll right to left; the stand-in draws every type that way).
 */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku(type);
    }
}
