/*
 * A chat user as the chat API sends it: uid, nickname and avatar URL. It is the reply of
 * ChatService.getUserInfo (the envelope fields come from RequestBean, the user's fields sit at the
 * top level) and the user of each ChatFriendData row.
 */
package com.module.im.chat.data;

import com.module.common.base.RequestBean;

public class ChatUserInfo extends RequestBean {
    public long uid;
    public String name;
    public String avatar;
}
