/*
 * The caller's own part of the invite-reward reply (request 1522, "mine" of
 * api/user/invite/reward/info, Gson-parsed by HttpRequest): the user's invite code (the uid, 0 for
 * an account without a bound phone, which may not invite), the URL of its QR picture, the HTML
 * texts of the screen and of the share cards, and the scrolling banner's lines.
 */
package com.module.old.bean;

import java.io.Serializable;
import java.util.List;

public class InviteRewardMine implements Serializable {

    private long invitedCode;
    private String qrcode;
    private String inviteRewardDes;
    private String invitesuccessDes;
    private String shareRewardDes;
    private String invitedHtml;
    private List<String> srcollList;

    public long getInvitedCode() {
        return invitedCode;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getInviteRewardDes() {
        return inviteRewardDes;
    }

    public String getInvitesuccessDes() {
        return invitesuccessDes;
    }

    public String getShareRewardDes() {
        return shareRewardDes;
    }

    public String getInvitedHtml() {
        return invitedHtml;
    }

    public List<String> getSrcollList() {
        return srcollList;
    }

    /** Fills the same fields from the "inviteInfo" object of the task reply (request 1700). */
    public void parseInfoTask(org.json.JSONObject info) {
        invitedCode = info.optLong("invitedCode", 0);
        qrcode = info.optString("qrcode", "");
        inviteRewardDes = info.optString("inviteRewardDes", "");
        invitesuccessDes = info.optString("invitesuccessDes", "");
        shareRewardDes = info.optString("shareRewardDes", "");
        invitedHtml = info.optString("invitedHtml", "");
        org.json.JSONArray lines = info.optJSONArray("srcollList");
        if (lines != null) {
            srcollList = new java.util.ArrayList<>();
            for (int i = 0; i < lines.length(); i++) {
                srcollList.add(lines.optString(i));
            }
        }
    }
}
