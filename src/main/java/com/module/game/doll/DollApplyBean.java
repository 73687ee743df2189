/*
 * Reply of a grab request (apply to play a claw machine): on success the machine number, the id
 * of this grab and its log key, and the seconds left to steer before the claw drops by itself.
 */
package com.module.game.doll;

import com.module.common.base.RequestBean;

/**
 * 申请抓娃娃结果
 */
public class DollApplyBean extends RequestBean {
    public int busId;
    public int optId;
    public long logKey;
    public int remainSecond;
    /** Coins left after paying for this round. */
    public int coin;
}
