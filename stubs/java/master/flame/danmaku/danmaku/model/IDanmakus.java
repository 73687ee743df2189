/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): only the members the rooms call.
 * A collection of comments.
 */
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    void clear();

    int size();
}
