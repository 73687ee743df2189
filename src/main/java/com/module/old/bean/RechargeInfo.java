/*
 * One recharge offer of the old recharge requests (ApiResponseHandler: the "catalogs",
 * "specialCatalogs" and "freePlayCatalogs" entries), drawn by PayItemRoom and RechargeAdapter:
 * name, the optional card title tag, the price in yuan and the repay line. parseData takes the
 * keys of a catalog entry; an absent key gives "" or 0.
 */
package com.module.old.bean;

import org.json.JSONObject;

import java.io.Serializable;

public class RechargeInfo implements Serializable {
    private String name;
    private String cardTitle;
    private int price;
    private String repayDetail;

    public void parseData(JSONObject json) {
        name = json.optString("name", "");
        cardTitle = json.optString("cardTitle", "");
        price = json.optInt("price", 0);
        repayDetail = json.optString("repayDetail", "");
    }

    public String getName() {
        return name;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public int getPrice() {
        return price;
    }

    public String getRepayDetail() {
        return repayDetail;
    }
}
