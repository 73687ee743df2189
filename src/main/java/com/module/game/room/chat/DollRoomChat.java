/*
 * One line of a room's chat history: the sender's name and what was said.
 */
package com.module.game.room.chat;

import java.io.Serializable;

public class DollRoomChat implements Serializable {
    private long uid;
    private String name;
    private String content;

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
