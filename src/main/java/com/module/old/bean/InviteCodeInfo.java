/*
 * The invite-code screen's data (request 1519, api/user/invite/info, Gson-parsed by HttpRequest):
 * whether the friend-code form is still open (showInput), the friend code already used
 * (invitedCode, the inviter's uid, 0 when none), the HTML shown instead of the form, the HTML
 * that explains official codes and the lines of the scrolling banner.
 */
package com.module.old.bean;

import java.io.Serializable;
import java.util.List;

public class InviteCodeInfo implements Serializable {

    private boolean showInput;
    private long invitedCode;
    private String invitedHtml;
    private String officalHtml;
    private List<String> srcollList;

    public boolean isShowInput() {
        return showInput;
    }

    public long getInvitedCode() {
        return invitedCode;
    }

    public String getInvitedHtml() {
        return invitedHtml;
    }

    public String getOfficalHtml() {
        return officalHtml;
    }

    public List<String> getSrcollList() {
        return srcollList;
    }
}
