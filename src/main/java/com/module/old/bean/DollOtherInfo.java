/*
 * Side information of the doll-detail reply ("otherInfo", request 1508): the share code the share
 * texts are fetched with, the shop page opened from the mall grid, and the shipping notice shown
 * by the notice link.
 */
package com.module.old.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class DollOtherInfo implements Serializable {

    private String shareCode;
    private String shopUrl;
    private String shopTitle;
    private String notice;

    public void parseInfo(JSONObject json) {
        shareCode = json.optString("shareCode");
        shopUrl = json.optString("shopUrl");
        shopTitle = json.optString("shopTitle");
        notice = json.optString("notice");
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getNotice() {
        return notice;
    }
}
