/*
 * One floating room message (danmaku): who sent it (name, avatar, uid), its HTML text and kind.
 */
package com.app.common.model;

/**
 * Plain mutable holder with no checks: create and the setters write the same five fields, so a
 * null name, head or content is stored as given.
 */
public class DanmakuBean {
    private String name;
    private String head;
    private String content;
    private long uid;
    private int type;

    /**
     * Sets every field in one call. The setters can change any of them afterwards, one at a time.
     */
    public static DanmakuBean create(String name, String head, String content, long uid, int type) {
        DanmakuBean bean = new DanmakuBean();
        bean.name = name;
        bean.head = head;
        bean.content = content;
        bean.uid = uid;
        bean.type = type;
        return bean;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
