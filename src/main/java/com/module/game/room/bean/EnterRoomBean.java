/*
 * Room data returned on entry: a toast text, the room's DollBean, player data and a coin amount.
 */
package com.module.game.room.bean;

import com.module.common.user.User;
import model.result.DollBean;

import com.module.common.base.RequestBean;

/**
 * 进入房间的 获取房间信息的bean
 */

public class EnterRoomBean extends RequestBean {

    public String toast;

    public DollBean info;


    public User player;

    public int coin;
}
