/*
 * One charter (free-play) package of the old charter request (ApiResponseHandler
 * parseRechargeCharters), with the keys of RechargeCharterBean.CharterItem: id, price in yuan,
 * minutes of play, name and display name. An absent key gives "" or 0.
 */
package com.module.old.bean;

import org.json.JSONObject;

import java.io.Serializable;

public class RechargeCharterInfo implements Serializable {
    public int id;
    public int price;
    public int minutes;
    public String name;
    public String showName;

    public void parseData(JSONObject json) {
        id = json.optInt("id", 0);
        price = json.optInt("price", 0);
        minutes = json.optInt("minutes", 0);
        name = json.optString("name", "");
        showName = json.optString("showName", "");
    }
}
