/*
 * Reply listing the machines of one lobby category (or, for a topic category, its topics).
 */
package com.module.game.room;

import com.comm.dynamic.bean.HomeTopicBean;
import com.module.common.base.RequestBean;

import java.util.List;

import model.result.DollBean;

public class RoomListBean extends RequestBean {
    public int category;
    public List<DollBean> data;
    public List<HomeTopicBean> topics;
}
