/*
 * Reply of the balance check a room makes on entering and after each round: the caller's coins
 * (and free coins, score, jewels) in data.
 */
package com.module.game.room.bean;

import com.module.common.base.RequestBean;

/**
 * 查询账户余额
 */
public class CheckAccountBean extends RequestBean {
    public UserTradeData data;
}
