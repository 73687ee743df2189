/*
 * Holds one page of PK rooms split into two lists, play and finish, each made of RoomItem entries
 * with public fields.
 */
package com.module.pk.bean;

import com.module.common.base.RequestBean;

import java.io.Serializable;
import java.util.List;

public class PkItemBean extends RequestBean {
    public List<RoomItem> play;
    public List<RoomItem> finish;

    /**
     * Serializable so a single room can be put into an Intent or Bundle. Every field is a
     * primitive or a String, so it serializes without needing extra types.
     */
    public static class RoomItem implements Serializable {

        public String head;
        public int cardType;
        public int needPassword;
        public int hasJoin;
        public long uid;
        public String name;
        public int pkRoomId;
        public int maxUser;

        public int roomPrice;
        public String startTime;
        public int reward;
        public String endTime;
        public String busType;

        public String rewardExtra;
        public String winnerHead;
        public int winnerReward;
        public int winner;
        public String winnerName;
        public int status;
        public int official;
    }
}
