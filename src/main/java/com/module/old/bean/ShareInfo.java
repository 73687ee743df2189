/*
 * Share texts the server gives for one thing to share (request 1532, api/share/info, parsed by
 * ApiResponseHandler from the whole reply): its kind (type) and name, then the title, content,
 * link and picture URL of the link share. Read by ShareInfoLoader.
 */
package com.module.old.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class ShareInfo implements Serializable {

    private int type;
    private String name;
    private String title;
    private String content;
    private String link;
    private String image;

    /** Reads the reply's "data" object; a reply without one throws. */
    public void parseInfo(JSONObject json) throws Exception {
        JSONObject data = json.getJSONObject("data");
        type = data.optInt("type", 0);
        name = data.optString("name", "");
        title = data.optString("title", "");
        content = data.optString("content", "");
        link = data.optString("link", "");
        image = data.optString("image", "");
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }
}
