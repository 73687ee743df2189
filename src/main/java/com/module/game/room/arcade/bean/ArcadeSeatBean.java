/*
 * Seat list pushed from the stream, with one Seat for each position holding its user, avatar,
 * exit, status and pk values.
 */
package com.module.game.room.arcade.bean;

import app.core.model.result.BaseData;

import com.module.common.base.RequestBean;

import java.util.List;

/**
 * 推流-》座位信息
 */

public class ArcadeSeatBean extends RequestBean {

    public List<Seat> data;

    public static class Seat extends BaseData {

        /**
         * 1-based; ArcadeUI stores seat n at index n-1 and treats uid 0 as empty.
         */
        public int seat;//	1, //座位号
        public long uid;//	用户uid
        public String head;//	用户头像
        public int exit;//	0, //是否已退出
        public int status;//	0, //站立还是指摊玉米   0待命  1被捉
        public int pk;	//御剑 id

    }
}
