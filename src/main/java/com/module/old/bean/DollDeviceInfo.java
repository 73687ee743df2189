/*
 * One claw/arcade machine as the old task and store replies describe it (request 1703 "dollBus",
 * a store row, a recommended tile): machine number, name, cover and small badge picture, status
 * (0 free, 1 busy, 2 under repair), type (0 claw, 1 pusher, 2 other game, 3 per-minute), price and
 * its currency (prizeType 0 coins, otherwise diamonds), and the sticker picture.
 */
package com.module.old.bean;

import org.json.JSONObject;

import java.io.Serializable;

public class DollDeviceInfo implements Serializable {

    private int busId;
    private String name;
    private String cover;
    private String smallPic;
    private int status;
    private int type;
    private int price;
    private int prizeType;
    private String stickerImg;

    /** Reads the basic machine fields of a reply object; absent numbers are 0, texts "". */
    public void parseInfo(JSONObject object) {
        busId = object.optInt("busId", 0);
        name = object.optString("name", "");
        cover = object.optString("cover", "");
        smallPic = object.optString("smallPic", "");
        status = object.optInt("status", 0);
        type = object.optInt("type", 0);
        price = object.optInt("price", 0);
        prizeType = object.optInt("prizeType", 0);
    }

    public int getBusId() {
        return busId;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getPrice() {
        return price;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public String getStickerImg() {
        return stickerImg;
    }

    public void setStickerImg(String stickerImg) {
        this.stickerImg = stickerImg;
    }
}
