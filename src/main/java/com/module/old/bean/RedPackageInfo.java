/*
 * The red packet a login reply may carry (ApiResponseHandler, "additionData.redpacketRes" of the
 * login group 1001-1008): its id, the cash amount, the HTML description and the milliseconds
 * left to claim it.
 */
package com.module.old.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class RedPackageInfo implements Serializable {

    private long id;
    private double amount;
    private String desc;
    private long remainingTime;

    public void parseInfo(JSONObject json) {
        id = json.optLong("id", 0);
        amount = json.optDouble("amount", 0);
        desc = json.optString("desc", "");
        remainingTime = json.optLong("remainingTime", 0);
    }

    public long getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public long getRemainingTime() {
        return remainingTime;
    }
}
