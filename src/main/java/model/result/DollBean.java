/*
 * One claw machine (a "doll" room) as the game server lists it in the lobby and returns on
 * entering: the machine number, the doll shown, price and currency, status, room type and play
 * mode, and the live-stream source with the control token. Serializable because the rooms are
 * started with it as an intent extra. One getter for each field: the machine number is busId
 * (getBusId), also called the device or doll id by the screens.
 */
package model.result;

import java.io.Serializable;

public class DollBean implements Serializable {

    /** Machine number, the room's id on the server (shown as "N号机"). */
    private int busId;
    private String name;
    private String imageUrl;
    /** Coins (or jewels, see currencyType) one round costs. */
    private int price;
    /** 0 free, 1 someone playing, 2 under maintenance, 3 held by one player. */
    private int status;
    /** 0 claw machine, 1 coin pusher, 11 virtual coins, 13-17 arcade rooms. */
    private int playMode;
    /** 0 native room, 1 H5 room, anything else is not enterable from the lobby. */
    private int roomType;
    private int busType;
    /** 0 coins, otherwise jewels. */
    private int currencyType;
    /** Room notice shown as a system message on entering. */
    private String notice;
    /** Comma list "x,start,end,flag" of the video crop range. */
    private String roomConfig;
    private String streamUrl;
    private String streamKey;
    /** Control token the machine's commands carry. */
    private String token;
    private int serverId;
    /** Id of the current grab, from the apply result. */
    private int optId;
    private String logKey;
    /** Player type of the live stream: 1 DaNiu, 2 Flutter, 3 WebRTC, 4 AnyLive, 5 IJK. */
    public int rtc;
    /** 1 shows the stream refresh button. */
    public int refreshBtn;
    /** 1: the room's music toggle also mutes the video (coin pusher rooms). */
    public int playMusic;
    /** Most coins one insert may take in an arcade room; 0 or less means no limit. */
    public int maxCoin;
    /** Arcade seat layout "a-b-c-down-d-right-e-up-f-left": fields 3, 5, 7, 9 count the seats per side. */
    private String seatTab;
    /** How to play this machine (arcade guide text). */
    private String guideDesc;
    /** Coins one arcade credit costs (room multiple). */
    private int multiple = 1;
    /** Uids queued for this machine. */
    private java.util.List<Long> players;

    public String getSeatTab() {
        return seatTab;
    }

    public String getGuideDesc() {
        return guideDesc;
    }

    public int getMaxCoin() {
        return maxCoin;
    }

    public int getMultiple() {
        return multiple;
    }

    public java.util.List<Long> getPlayers() {
        return players;
    }

    public int getBusId() {
        return busId;
    }

    public void setBusId(int busId) {
        this.busId = busId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getBusType() {
        return busType;
    }

    public void setBusType(int busType) {
        this.busType = busType;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getRoomConfig() {
        return roomConfig;
    }

    public void setRoomConfig(String roomConfig) {
        this.roomConfig = roomConfig;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getStreamKey() {
        return streamKey;
    }

    public void setStreamKey(String streamKey) {
        this.streamKey = streamKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getOptId() {
        return optId;
    }

    public void setOptId(int optId) {
        this.optId = optId;
    }

    public String getLogKey() {
        return logKey;
    }

    public void setLogKey(String logKey) {
        this.logKey = logKey;
    }
}
