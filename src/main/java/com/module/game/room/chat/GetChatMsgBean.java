/*
 * Reply of a room's chat history request: the latest lines, oldest first.
 */
package com.module.game.room.chat;

import com.module.common.base.RequestBean;

import java.util.List;

public class GetChatMsgBean extends RequestBean {
    public List<DollRoomChat> data;
}
