/*
 * Reply for a claw machine's details tab and grab record tab: the doll's description and the
 * latest rounds played on the machine (who, when, caught or not).
 */
package com.module.game.doll;

import com.module.common.base.RequestBean;

import java.io.Serializable;
import java.util.List;

public class DollRecordInfo extends RequestBean {
    public Detail data;

    public static class Detail implements Serializable {
        public String name;
        public String imageUrl;
        public String desc;
        public List<Record> records;
    }

    public static class Record implements Serializable {
        public long uid;
        public String name;
        public String head;
        /** 1 caught. */
        public int result;
        public long time;
    }
}
