/*
 * One chat message as the chat screen shows it, and the EventBus event of the chat badges. type
 * -100 is the unread-total event (unReadCount, posted by FriendsModel and ImMsgRouter); other
 * beans are messages whose subType picks the row: 101/201 text, 102/202 picture, 103/203 voice,
 * 104/204 video (100s are the user's own, 200s the friend's). status 1 means sending/uploading,
 * -100 failed, 0 done. A message pushed while the user is elsewhere also carries the sender's
 * name, header and text for the snackbar.
 */
package com.module.im.chat.data;

import android.content.res.Resources;

public class ChatMsgBean {
    public static final int TYPE_UNREAD = -100;

    public int type;
    public int id;
    public int subType;
    /** The friend (other side) of this message. */
    public long tid;
    public CharSequence txtContent;
    public String imgUrl;
    public String videoBg;
    public String videoPlayUrl;
    public String voiceUrl;
    public int voiceSeconds;
    public String header;
    public String name;
    /** Milliseconds. */
    public long createTime;
    public String time;
    public boolean showTime;
    public int width;
    public int height;
    public int status;
    public int unReadCount;
    /** Local id of a message waiting for its upload (UploadBean.uploadId). */
    public long uploadId;

    public ChatMsgBean() {
    }

    public ChatMsgBean(int type) {
        this.type = type;
    }

    /** True for the user's own messages (subTypes in the 100s). */
    public boolean isMine() {
        return subType / 100 == 1;
    }

    /**
     * Sets the shown size from the media's size, keeping its aspect: the longer side becomes 150
     * dp, e.g. a 1280x720 video shows 150x84 dp.
     */
    public void changeWH(int mediaWidth, int mediaHeight) {
        float max = 150 * Resources.getSystem().getDisplayMetrics().density;
        if (mediaWidth >= mediaHeight) {
            width = (int) max;
            height = (int) (max * mediaHeight / mediaWidth);
        } else {
            height = (int) max;
            width = (int) (max * mediaWidth / mediaHeight);
        }
    }
}
