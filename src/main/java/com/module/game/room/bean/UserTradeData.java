/*
 * Balance-change notice for a user: coin, free coin, score, jewel and welfare values, plus a time
 * value.
 */
package com.module.game.room.bean;

import app.core.model.result.BaseData;

/**
 * 用户余额变化通知
 */

public class UserTradeData extends BaseData {
    public long uid;
    public int coin;
    public int freeCoin;
    public int score;
    public int jewel;
    public int welfareCode;
    public long time;
}
