/*
 * Reply of the login calls (phone login, token login at start-up, third-party login, account
 * transfer). On success user holds the signed-in user and certificate, adQuota and showCWay
 * the account's real-name state, daily ad quota and offered pay channels; register is 1 for a
 * new account. On a failed phone login data is the captcha image to show.
 */
package com.module.common.user;

import com.module.common.base.RequestBean;

import java.util.List;

public class LoginInfoBean extends RequestBean {
    /** Captcha image url of a failed login. */
    public String data;
    /** 1 when this login created the account. */
    public int register;
    public User user;
    /** Real-name state: 0 none asked, 1 asked and not done, 2 verified. */
    public int certificate;
    public int adQuota;
    /** Pay channels the recharge screen offers ("union", ...). */
    public List<String> showCWay;
}
