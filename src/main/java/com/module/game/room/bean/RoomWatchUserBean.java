/*
 * Reply listing who is watching a room: the number of watchers and the first few of them (uid,
 * name, avatar) for the avatar row.
 */
package com.module.game.room.bean;

import com.module.common.base.RequestBean;

import java.io.Serializable;
import java.util.List;

/**
 * 房间观看者
 */
public class RoomWatchUserBean extends RequestBean {
    public int watcherNum;
    public List<Watcher> watchers;

    public static class Watcher implements Serializable {
        public long uid;
        public String name;
        public String head;
    }
}
