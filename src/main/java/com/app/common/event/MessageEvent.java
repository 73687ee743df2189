/*
 * A room message for the coin-pusher room (EventBus): the JSON text with its busId and type
 * (30 chat, 14 treasure box opened, 15 and 16 danmaku).
 */
package com.app.common.event;

public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
