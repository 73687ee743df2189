/*
 * The signed-in user as UserInfoManager keeps it: id, login key, name, avatar, coins, level,
 * the juvenile-mode flag (young 1 = on) and the bound phone number (empty when none). Comes with
 * the login reply (LoginInfoBean.user) and is restored from the stored preferences at start-up.
 */
package com.module.common.user;

import java.io.Serializable;

public class User implements Serializable {
    private long uid;
    private String loginKey;
    private String name;
    private String head;
    private int coin;
    private int level;
    private int young;
    private String phone;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getYoung() {
        return young;
    }

    public void setYoung(int young) {
        this.young = young;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
