/*
 * One row of the friend list: the friend, the text of the last message between the two and the
 * count of the friend's messages not read yet. Passed to ChatActivity.start as the chat partner.
 */
package app.core.lib.im.chat.bean;

import com.module.im.chat.data.ChatUserInfo;

import java.io.Serializable;

public class ChatFriendData implements Serializable {
    public ChatUserInfo user;
    public String lastMsgContent;
    /** Seconds, like ChatHistoryMsg.createTime. */
    public long lastMsgTime;
    public int unMsgCount;
}
