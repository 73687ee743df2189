/*
 * A time-limited invite red packet as InviteShareDialog shows it: the HTML description and the
 * time left to claim the cash, in milliseconds (0: no time limit).
 */
package com.module.old.bean;

import java.io.Serializable;

public class InviteTimeRedInfo implements Serializable {

    private String desc;
    private long remainingTime;

    public String getDesc() {
        return desc;
    }

    public long getRemainingTime() {
        return remainingTime;
    }
}
