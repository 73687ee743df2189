/*
 * Reply of ChatService.getFriends: the envelope plus the friend rows in data.
 */
package com.module.im.chat.friends.bean;

import app.core.lib.im.chat.bean.ChatFriendData;

import com.module.common.base.RequestBean;

import java.util.List;

public class ChatFriendListBean extends RequestBean {
    public List<ChatFriendData> data;
}
