/*
 * One ranking entry as the server sends it: the user (uid, name, avatar), the number of dolls
 * caught (getNum), the ranking value (豪气值 or the period's score), its place and the reward text.
 * Read by RankAdapter rows, the HisDollActivity header (the "rankInfo" of reply 1107) and the
 * ranking pages (RankTabFragment).
 */
package com.module.old.bean;

import java.io.Serializable;

public class RankInfo implements Serializable {
    private long uid;
    private String userName;
    private String userPhoto;
    private int getNum;
    private long value;
    private int rank;
    private String rewardStr;

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public int getGetNum() {
        return getNum;
    }

    public long getValue() {
        return value;
    }

    public int getRank() {
        return rank;
    }

    public String getRewardStr() {
        return rewardStr;
    }
}
