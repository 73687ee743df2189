/*
 * Payload of a coin-insert game application: the room's DollBean, auto-fire delay, operation id
 * and play time.
 */
package com.module.game.room.arcade.bean;

import model.result.DollBean;

import com.module.common.base.RequestBean;

/**
 * 投币 游戏申请
 */

public class ArcadeApplyGameBean extends RequestBean {
    public DollBean data;
    public int autoFireDelay;//	100, //自动发射延时

    public long optId;//	12344343, //操作密钥
    public int playTime;//	55, //游戏时长
}
