package com.module.game.room.bean;

import model.result.DollBean;

import com.module.common.base.RequestBean;

/**
 * 游戏申请 bean
 */

public class ApplyRoomBean extends RequestBean {

    //提交申请的随机数
    public int optId;

    //房间信息
    public DollBean data;

    //剩余免费体验时间
    public int freePlayCountDown;

    //是否首次免费体验
    public int isFreePlay;

    //玩游戏时长
    public int playTime;
}
