/*
 * One message line of the app: a room chat line (setText / getContent, ChatListAdapter), and a
 * stored message of the local message database (MessageDao maps every field to a column of the
 * messages table). A system message (type 50) keeps its display data as JSON in field13
 * ({"title","content","picUrl","clickType"}); getParsedData reads it and setDisplayData makes it
 * what getTitle / getContent / getPicUrl / getClickType return (the system-message list).
 * sendTime is "yyyy-MM-dd HH:mm:ss" text (TimeFormatUtils); getCreateTime gives it in ms.
 */
package app.core.lib.model;

import app.core.lib.util.TimeFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * Plain holder; the display fields below and showTime are set only through their setters, and the
 * rest map one to one onto getters and setters.
 */
public class ChatMessage implements Serializable {
    private String id;
    private String msgId;
    private String body;
    private int direction;
    private String fromUid;
    private String fromUsername;
    private int type;
    /**
     * Kept as text, not a number: getCreateTime converts it on each call, and a null here reads as
     * time 0.
     */
    private String sendTime;
    private String toUid;
    private String head;
    private int state;
    private String systemContent;
    private String systemUrl;
    private String systemButton;
    private int systemTarget;
    private String systemId;
    private String systemName;
    private String field11;
    private String field12;
    /**
     * Raw JSON of a system message's display data; nothing checks it when set, so a bad value only
     * shows up when getParsedData returns null.
     */
    private String field13;
    private String field21;
    /**
     * These four start null and change only through setDisplayData, except content, which setText
     * also writes; a room line's text and a system message's body share one field, and whichever
     * setter runs last wins.
     */
    private String title;
    private String content;
    private String picUrl;
    private int clickType;

    /** Display data of a system message (field13 parsed). */
    public static class DisplayData implements Serializable {
        public String title;
        public String content;
        public String picUrl;
        public int clickType;

        /**
         * Writes all four keys even when empty: a null title, content or picUrl becomes "", so
         * parsing the result back gives "" rather than null, and clickType is always present.
         */
        public String toJson() {
            JSONObject o = new JSONObject();
            try {
                o.put("title", title == null ? "" : title);
                o.put("content", content == null ? "" : content);
                o.put("picUrl", picUrl == null ? "" : picUrl);
                o.put("clickType", clickType);
            } catch (JSONException e) {
                // put only fails on non-finite numbers
            }
            return o.toString();
        }
    }

    /** field13 parsed into display data; null when field13 is empty or not JSON. */
    public DisplayData getParsedData() {
        // The null check is needed because the catch below handles only JSONException; an empty
        // string also returns null here without building a parser.
        if (field13 == null || field13.isEmpty()) {
            return null;
        }
        try {
            // Throws JSONException for text that is not a JSON object, such as plain words or an
            // array like [1], which ends in the null return below.
            JSONObject o = new JSONObject(field13);
            DisplayData d = new DisplayData();
            // Missing keys fall back to "" or 0, so {"title":"Hi"} gives title Hi, empty content
            // and picUrl, and clickType 0; each call builds a new DisplayData.
            d.title = o.optString("title", "");
            d.content = o.optString("content", "");
            d.picUrl = o.optString("picUrl", "");
            d.clickType = o.optInt("clickType", 0);
            return d;
        } catch (JSONException e) {
            return null;
        }
    }

    public void setDisplayData(DisplayData data) {
        // A null argument leaves the previous display values in place rather than clearing them,
        // so passing getParsedData() of an unparsable field13 keeps whatever was set before.
        if (data == null) {
            return;
        }
        title = data.title;
        content = data.content;
        picUrl = data.picUrl;
        clickType = data.clickType;
    }

    /** A room chat line's text. */
    public void setText(String text) {
        // getText and getContent both return this same field.
        this.content = text;
    }

    public String getText() {
        return content;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** How long a room notice stays on screen, in ms (GameDollActivity's room notice). */
    private long showTime;

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getClickType() {
        return clickType;
    }

    /**
     * Only a null sendTime is handled here; an empty or malformed string is passed to
     * TimeFormatUtils.parseTime as it is.
     */
    public long getCreateTime() {
        return sendTime == null ? 0 : TimeFormatUtils.parseTime(sendTime);
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMsgId() { return msgId; }
    public void setMsgId(String msgId) { this.msgId = msgId; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public int getDirection() { return direction; }
    public void setDirection(int direction) { this.direction = direction; }
    public String getFromUid() { return fromUid; }
    public void setFromUid(String fromUid) { this.fromUid = fromUid; }
    public String getFromUsername() { return fromUsername; }
    public void setFromUsername(String fromUsername) { this.fromUsername = fromUsername; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getSendTime() { return sendTime; }
    public void setSendTime(String sendTime) { this.sendTime = sendTime; }
    public String getToUid() { return toUid; }
    public void setToUid(String toUid) { this.toUid = toUid; }
    public String getHead() { return head; }
    public void setHead(String head) { this.head = head; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getSystemContent() { return systemContent; }
    public void setSystemContent(String systemContent) { this.systemContent = systemContent; }
    public String getSystemUrl() { return systemUrl; }
    public void setSystemUrl(String systemUrl) { this.systemUrl = systemUrl; }
    public String getSystemButton() { return systemButton; }
    public void setSystemButton(String systemButton) { this.systemButton = systemButton; }
    public int getSystemTarget() { return systemTarget; }
    public void setSystemTarget(int systemTarget) { this.systemTarget = systemTarget; }
    public String getSystemId() { return systemId; }
    public void setSystemId(String systemId) { this.systemId = systemId; }
    public String getSystemName() { return systemName; }
    public void setSystemName(String systemName) { this.systemName = systemName; }
    public String getField11() { return field11; }
    public void setField11(String field11) { this.field11 = field11; }
    public String getField12() { return field12; }
    public void setField12(String field12) { this.field12 = field12; }
    public String getField13() { return field13; }
    public void setField13(String field13) { this.field13 = field13; }
    public String getField21() { return field21; }
    public void setField21(String field21) { this.field21 = field21; }
}
