/*
 * One doll-room row of the store list (StoreAdapter): the machine, its ranking text and its top
 * users in rank order (index 0 is the room's 萌主), each with avatar and reward text.
 */
package com.module.old.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreInfo implements Serializable {

    private DollDeviceInfo dollDeviceInfo;
    private String rankingDesc;
    private List<StoreUserInfo> storeUserInfos = new ArrayList<>();

    public DollDeviceInfo getDollDeviceInfo() {
        return dollDeviceInfo;
    }

    public String getRankingDesc() {
        return rankingDesc;
    }

    public List<StoreUserInfo> getStoreUserInfos() {
        return storeUserInfos;
    }

    /** A top user of the room: avatar URL and reward description. */
    public static class StoreUserInfo implements Serializable {
        private String uhead;
        private String rewardDesc;

        public String getUhead() {
            return uhead;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }
    }
}
