/*
 * Public-field holder for one PK room's detail, including the room settings, the sharing text and
 * a list of joined users, each a nested JoinUser.
 */
package com.module.pk.bean;

import app.core.net.bean.BaseBean;

import com.module.common.base.RequestBean;

import java.util.List;

public class PKDetailResult extends RequestBean {
    public String head;
    public int cardType;
    public String busType;
    public int reward;
    public String rewardExtra;
    public int status;
    public long uid;
    public String name;
    public String shareTitle;
    public int pkRoomId;
    public int roomPrice;
    public String startTime;
    public int needPassword;
    public int countdown;
    public String shareContent;
    public String shareUrl;
    public int maxUser;
    public int official;
    public List<JoinUser> joinUser;

    /**
     * One joined user. Its uid is an int while the outer uid is a long, so comparing the two
     * widens the int.
     */
    public static class JoinUser extends BaseBean {
        public String head;
        public int rank;
        public String name;
        public int result;
        public String joinTime;
        public int status;
        public int reward;
        public int uid;
    }
}
