/*
 * A user as the old http replies describe it (ApiResponseHandler's "user" object and its
 * additionData), as the watcher and avatar lists show it (head, name, time) and as the bind-phone
 * screen fills it (phone).
 */
package com.module.old.bean;

import org.json.JSONObject;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private long uid;
    private String name;
    private String head;
    private long time;
    private long phone;
    private String loginKey;
    private int coin;
    private int signInStatus;
    private double redPacketAmt;
    private int hasRedPacket;
    private int shopPoint;
    private String shopUrl;

    /** Reads uid, name, head, coin and phone of a "user" object (a missing uid throws). */
    public void parseUser(JSONObject user) throws org.json.JSONException {
        uid = user.getLong("uid");
        name = user.optString("name", "");
        head = user.optString("head", "");
        coin = user.optInt("coin", 0);
        String p = user.optString("phone", "");
        phone = p.matches("\\d+") ? Long.parseLong(p) : 0L;
        if (user.has("loginKey")) {
            loginKey = user.optString("loginKey", loginKey);
        }
    }

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public long getTime() {
        return time;
    }

    public long getPhone() {
        return phone;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getSignInStatus() {
        return signInStatus;
    }

    public void setSignInStatus(int signInStatus) {
        this.signInStatus = signInStatus;
    }

    public double getRedPacketAmt() {
        return redPacketAmt;
    }

    public void setRedPacketAmt(double redPacketAmt) {
        this.redPacketAmt = redPacketAmt;
    }

    public int getHasRedPacket() {
        return hasRedPacket;
    }

    public void setHasRedPacket(int hasRedPacket) {
        this.hasRedPacket = hasRedPacket;
    }

    public int getShopPoint() {
        return shopPoint;
    }

    public void setShopPoint(int shopPoint) {
        this.shopPoint = shopPoint;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }
}
