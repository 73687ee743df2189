/*
 * Seat-reservation success payload: the coin-changer DollBean plus the seat uid and bus id.
 */
package com.module.game.room.bean;

import model.result.DollBean;

import com.module.common.base.RequestBean;

/**
 * 预约排队成功 游戏申请
 */

public class SetSeatApplyBean extends RequestBean {
    public DollBean dollBus;
    public int seatUid;
    public int busId;
}
