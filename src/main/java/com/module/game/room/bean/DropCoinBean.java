/*
 * Reply to one coin drop in a coin-pusher room: the balance after it (data), the seconds of play
 * left and, with result 101, a new round id (optId) and its message.
 */
package com.module.game.room.bean;

import com.module.common.base.RequestBean;

public class DropCoinBean extends RequestBean {
    public UserTradeData data;
    public int playTime;
    public int optId;
}
