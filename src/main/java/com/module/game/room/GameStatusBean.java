/*
 * Reply of a room's status request: who holds the machine now (data.playerUid, 0 when nobody),
 * the current grab id and game time, and the holder's name and avatar.
 */
package com.module.game.room;

import com.module.common.base.RequestBean;
import com.module.game.room.bean.StatusData;

/**
 * 房间游戏状态
 */
public class GameStatusBean extends RequestBean {
    public StatusData data;
    public String playerName;
    public String playerHeader;
}
