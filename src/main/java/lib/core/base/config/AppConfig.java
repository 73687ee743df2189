/*
 * App configuration. The static flags switch features of this build on or off (dynamic/social
 * tabs, IM chat, badges, battle ranking, the new room-status style). An instance is the server
 * config of the config reply (api/appcnf/list, keys as the server names them), which
 * UserInfoManager.getAppCnf() hands out; needHide is set from the tab-update flag (1 hides the
 * recharge entries).
 */
package lib.core.base.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppConfig implements Serializable {
    /** The host the rooms ping for their latency figure; a host (stubs/StubServer) points it at its machine. */
    public static String pingHost = System.getProperty("app.ping.host", "203.0.113.10");
    /** Dynamic (social) tabs instead of the game / ranking / daily / me tabs (setting app.dynamic). */
    public static boolean dynamicEnabled = Boolean.getBoolean("app.dynamic");
    /** The battle ranking instead of the ranking tab (setting app.battle.ranking). */
    public static boolean battleRankingEnabled = Boolean.getBoolean("app.battle.ranking");
    public static boolean imEnabled = true;
    public static boolean chatEnabled = true;
    public static boolean chatBadgeEnabled = true;
    public static boolean msgBadgeEnabled = true;
    public static boolean useNewStatusStyle = true;

    /** 1 hides recharge entries (set from the tab-update flag, not from the config reply). */
    public transient int needHide = 0;

    /** Game server base url, ends in '/'. */
    @SerializedName("http.api")
    private String httpApi;
    /** Web pages base url, ends in '/'. */
    @SerializedName("html.url")
    private String htmlUrl;
    @SerializedName("share.url")
    private String shareUrl;
    @SerializedName("download.url")
    private String downloadUrl;
    @SerializedName("app.id")
    private String appId;
    @SerializedName("im.url")
    private String imUrl;
    @SerializedName("qq.group")
    private String qqGroup;
    /** 1: pay through the third-party cashier. */
    @SerializedName("wawaduo.third.pay")
    private int payMode;

    public String getBaseUrl() {
        return httpApi;
    }

    public String getServerUrl() {
        return httpApi;
    }

    public void setBaseUrl(String httpApi) {
        this.httpApi = httpApi;
    }

    public String getWebBaseUrl() {
        return htmlUrl;
    }

    public void setWebBaseUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getShareLink() {
        return shareUrl;
    }

    public void setShareLink(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getWxAppId() {
        return appId;
    }

    public void setWxAppId(String appId) {
        this.appId = appId;
    }

    public String getImUrl() {
        return imUrl;
    }

    public void setImUrl(String imUrl) {
        this.imUrl = imUrl;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }
}
