/*
 * Current user's game status: uid, player uid, operation id, bus id and game time.
 */
package com.module.game.room.bean;

import app.core.model.result.BaseData;

/**
 * 游戏自己的状态显示
 */

public class StatusData extends BaseData {
    public long uid;
    public long playerUid;
    public long optId;
    public int busId;
    public int gameTime;
}
