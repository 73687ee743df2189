/*
 * Stand-in for the cashier SDK's OrderInfo (com.pay.paytypelibrary): the launch data of a WeChat
 * mini-program payment (app id, original id of the mini program, page path, token, program type).
 * Only the getters the app calls. See PayUtil.
 */
package com.pay.paytypelibrary.base;

public class OrderInfo {
    private String wxAppId;
    private String ghOriId;
    private String pathUrl;
    private String tokenId;
    private String miniProgramType;

    public String getWxAppId() {
        return wxAppId;
    }

    public String getGhOriId() {
        return ghOriId;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getMiniProgramType() {
        return miniProgramType;
    }
}
