/*
 * Reply of the invite status: whether the friend-code field may still be filled in (a code can be
 * used once), the code already used (0 when none) and a html line about it.
 */
package com.module.user.invite;

import com.module.common.base.RequestBean;

public class UserInviteStatusResult extends RequestBean {

    /** True while no friend code has been used yet. */
    public boolean showInput;
    /** The friend code used before, 0 when none. */
    public long invitedCode;
    /** Html text describing the code used (who invited and the reward). */
    public String invitedHtml;
}
