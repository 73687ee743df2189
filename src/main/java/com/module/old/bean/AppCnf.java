/*
 * The server config as the old config request (AppCnfResponseCallback) reads it field by field
 * from the api/appcnf/list reply and keeps it with AppCnfStore.
 */
package com.module.old.bean;

import java.io.Serializable;

/**
 * Holds the server config values as plain strings and ints, with a getter and setter for each, and
 * does no parsing or checking of its own. A field that the reader never sets stays null for text
 * and 0 for numbers. Being Serializable, it can be written out and read back whole. Its serial
 * version is computed from the class shape, so adding, removing or retyping a field can stop older
 * stored copies from loading.
 */
public class AppCnf implements Serializable {
    private String htmlUrl;
    private String payReferer;
    private String shareUrl;
    private String httpApi;
    private String appSecret;
    private String appId;
    private String imUrl;
    private int cnt;
    private String qqGroup;
    private String qqGroupAndroid;
    private String qqQrcode;
    /**
     * These flags are kept as raw ints rather than booleans, so each caller compares the value
     * itself. An unset flag reads 0.
     */
    private int showShop;
    private int thirdPay;

    public String getHtmlUrl() { return htmlUrl; }
    public void setHtmlUrl(String htmlUrl) { this.htmlUrl = htmlUrl; }
    public String getPayReferer() { return payReferer; }
    public void setPayReferer(String payReferer) { this.payReferer = payReferer; }
    public String getShareUrl() { return shareUrl; }
    public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
    public String getHttpApi() { return httpApi; }
    public void setHttpApi(String httpApi) { this.httpApi = httpApi; }
    public String getAppSecret() { return appSecret; }
    public void setAppSecret(String appSecret) { this.appSecret = appSecret; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getImUrl() { return imUrl; }
    public void setImUrl(String imUrl) { this.imUrl = imUrl; }
    public int getCnt() { return cnt; }
    public void setCnt(int cnt) { this.cnt = cnt; }
    public String getQqGroup() { return qqGroup; }
    public void setQqGroup(String qqGroup) { this.qqGroup = qqGroup; }
    public String getQqGroupAndroid() { return qqGroupAndroid; }
    public void setQqGroupAndroid(String qqGroupAndroid) { this.qqGroupAndroid = qqGroupAndroid; }
    public String getQqQrcode() { return qqQrcode; }
    public void setQqQrcode(String qqQrcode) { this.qqQrcode = qqQrcode; }
    public int getShowShop() { return showShop; }
    public void setShowShop(int showShop) { this.showShop = showShop; }
    public int getThirdPay() { return thirdPay; }
    public void setThirdPay(int thirdPay) { this.thirdPay = thirdPay; }
}
