/*
 * Reply of ChatService.sendMsg: the envelope plus the message as the server stored it (its id,
 * time and, for a voice or video message, the address of the uploaded file).
 */
package com.module.im.chat.data;

import com.module.common.base.RequestBean;
import com.module.im.chat.download.ChatHistoryMsg;

public class ChatSendResult extends RequestBean {
    public ChatHistoryMsg data;
}
