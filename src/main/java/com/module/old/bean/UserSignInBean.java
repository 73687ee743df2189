/*
 * Request result carrying sign-in data: id, times, today's status, play description and SignAward
 * entries.
 */
package com.module.old.bean;

import app.core.model.SignInResult;

import com.module.common.base.RequestBean;

import java.util.List;

public class UserSignInBean extends RequestBean {

    public int id;
    public int times;
    public int signinStatus; // 今日签到状态
    public String playingDesc; // 当前玩法描述
    public List<SignInResult> awards;

}
