/*
 * One cell of the invite red-packet grid (InviteRedPacketAdapter): the owner (uid -3 marks the
 * invite entry, 0 a packet nobody holds yet), their name and avatar, the text of the invite entry
 * (remark), the seconds left before the packet may be opened and whether opening is free
 * (freeFlag 1) or not (0).
 */
package com.module.old.bean;

import java.io.Serializable;

public class InviteRedPacket implements Serializable {

    private long uid;
    private String name;
    private String head;
    private String remark;
    private long countDownTime;
    private int freeFlag;

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getRemark() {
        return remark;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public int getFreeFlag() {
        return freeFlag;
    }
}
