/*
 * One IM message as the server publishes it (JSON on every IM topic):
 *   {"type":3000,"subType":6,"content":"...","fromUid":..,"name":"..","head":"..",
 *    "attachment":{"data":"<JSON text>"}}
 * type 3000 is a room message (subType 0 chat, 4 quiet notices, 6 a game result whose attachment
 * holds {"catch", "winCoin", "finalCoin"...}, others are shown as danmaku); TYPE_CHAT is a
 * private chat message whose attachment holds the ChatHistoryMsg record; TYPE_NOTIFY is a push
 * whose subType is the NotificationIQ msgType and whose attachment is its JSON. ImClient posts
 * each one on EventBus with topic set to the topic it came on.
 */
package com.module.im.message;

public class ImMsg {
    /** Room messages (the room screens' receiveMsg). */
    public static final int TYPE_ROOM = 3000;
    /** Private chat messages between friends (ImMsgRouter -> ChatMsgBean). */
    public static final int TYPE_CHAT = 1000;
    /** Pushes of the game server (ImMsgRouter -> NotificationIQ). */
    public static final int TYPE_NOTIFY = 2000;

    public int type;
    public int subType;
    public String content;
    public long fromUid;
    public String name;
    public String head;
    public Attachment attachment;
    /** The topic the message arrived on (not part of the JSON). */
    public transient String topic;

    public static class Attachment {
        /** JSON text whose shape depends on type and subType. */
        public String data;
    }

    @Override
    public String toString() {
        return "ImMsg{type=" + type + ", subType=" + subType + ", content='" + content + "', topic=" + topic + "}";
    }
}
