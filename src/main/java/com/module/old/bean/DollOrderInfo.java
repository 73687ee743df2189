/*
 * One doll order as the server returns it (request 1549, the reply's "order" object, parsed by
 * ApiResponseHandler): order number, doll, count, postage paid and the order's status and time.
 */
package com.module.old.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class DollOrderInfo implements Serializable {

    private long orderNum;
    private long dollId;
    private String dollName;
    private int num;
    private int postage;
    private int status;
    private long createTime;

    /** A reply without an order number throws, which ApiResponseHandler reports as a failure. */
    public void parseInfo(JSONObject json) throws Exception {
        orderNum = json.getLong("orderNum");
        dollId = json.optLong("dollId", 0);
        dollName = json.optString("dollName", "");
        num = json.optInt("num", 0);
        postage = json.optInt("postage", 0);
        status = json.optInt("status", 0);
        createTime = json.optLong("createTime", 0);
    }

    public long getOrderNum() {
        return orderNum;
    }

    public long getDollId() {
        return dollId;
    }

    public String getDollName() {
        return dollName;
    }

    public int getNum() {
        return num;
    }

    public int getPostage() {
        return postage;
    }

    public int getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }
}
