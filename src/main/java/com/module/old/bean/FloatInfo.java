/*
 * A floating banner over the main screen: who it is about (uid, name, head), its text (html when
 * isHtml), an optional animated webp, and how it shows (showType: 0 a user's message, 1 a room
 * message, 3 a marquee). NotificationDispatcher sends it in the "main_float" broadcast;
 * LiveChatInfo fills it from a room push (parseSystemFloat reads "uid", "name", "head",
 * "content"/"body", "webp" and "showType").
 */
package com.module.old.bean;

import org.json.JSONObject;

import java.io.Serializable;

public class FloatInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private long uid;
    private String name = "";
    private String head = "";
    private String content = "";
    private boolean html;
    private String webpUrl = "";
    private int showType;

    public void parseSystemFloat(JSONObject json) {
        uid = json.optLong("uid", 0);
        name = json.optString("name", "");
        head = json.optString("head", "");
        content = json.optString("content", json.optString("body", ""));
        webpUrl = json.optString("webp", "");
        showType = json.optInt("showType", 2);
        html = true;
    }

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getHead() { return head; }
    public void setHead(String head) { this.head = head; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public boolean isHtml() { return html; }
    public void setHtml(boolean html) { this.html = html; }
    public String getWebpUrl() { return webpUrl; }
    public void setWebpUrl(String webpUrl) { this.webpUrl = webpUrl; }
    public int getShowType() { return showType; }
    public void setShowType(int showType) { this.showType = showType; }
}
