/*
 * What the caller can create a PK with (PkApi.getCreateBaseInfo): the PK cards held, by card
 * type, and the player counts a PK may be created for (0 stands for no limit).
 */
package com.module.pk.bean;

import app.core.net.bean.BaseBean;

import com.module.common.base.RequestBean;

import java.util.List;

public class PkCreateBaseInfo extends RequestBean {
    public List<CardCount> cards;
    public List<Integer> maxJoin;

    public static class CardCount extends BaseBean {
        public int cardType;
        public String name;
        public int count;
    }
}
