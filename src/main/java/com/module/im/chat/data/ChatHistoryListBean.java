/*
 * Reply of ChatService.getHistory: the envelope plus the messages between two users in data,
 * oldest first.
 */
package com.module.im.chat.data;

import com.module.common.base.RequestBean;
import com.module.im.chat.download.ChatHistoryMsg;

import java.util.List;

public class ChatHistoryListBean extends RequestBean {
    public List<ChatHistoryMsg> data;
}
