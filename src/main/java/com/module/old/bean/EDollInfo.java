/*
 * One item of the exchange shop shown under a won doll (DollInfo's "edolls" array, listed by
 * DollMallAdapter): picture, name, how many users exchanged it and its jewel price.
 */
package com.module.old.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class EDollInfo implements Serializable {

    private long dollId;
    private String dollName;
    private String dollImg;
    private int exchangedNum;
    private int jewelNum;

    public void parseInfo(JSONObject json) {
        dollId = json.optLong("dollId");
        dollName = json.optString("name");
        dollImg = json.optString("path");
        exchangedNum = json.optInt("exchangedNum");
        jewelNum = json.optInt("jewelNum");
    }

    public long getDollId() {
        return dollId;
    }

    public String getDollName() {
        return dollName;
    }

    public String getDollImg() {
        return dollImg;
    }

    public int getExchangedNum() {
        return exchangedNum;
    }

    public int getJewelNum() {
        return jewelNum;
    }
}
