/*
 * The win of a doll as the share picture shows it ("successInfo" of the doll-detail reply,
 * request 1508): doll name and picture, the QR text, the user's invite code with its
 * description, and the week count.
 */
package com.module.old.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class DollSucceRes implements Serializable {

    private String dollName;
    private String imgSuccess;
    private String qrcode;
    private long inviteNum;
    private String inviteDec;
    private int week;

    public void parseInfo(JSONObject json) {
        dollName = json.optString("dollName");
        imgSuccess = json.optString("imgSuccess");
        qrcode = json.isNull("qrcode") ? null : json.optString("qrcode");
        inviteNum = json.optLong("inviteNum");
        inviteDec = json.isNull("inviteDec") ? null : json.optString("inviteDec");
        week = json.optInt("week");
    }

    public String getDollName() {
        return dollName;
    }

    public String getImgSuccess() {
        return imgSuccess;
    }

    public String getQrcode() {
        return qrcode;
    }

    public long getInviteNum() {
        return inviteNum;
    }

    public String getInviteDec() {
        return inviteDec;
    }

    public int getWeek() {
        return week;
    }
}
