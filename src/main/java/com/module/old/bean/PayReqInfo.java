/*
 * The web payment of the old pay request (ApiResponseHandler parsePayResponse): the page to load,
 * the Referer it wants and whether it must open in the browser.
 */
package com.module.old.bean;

import java.io.Serializable;

public class PayReqInfo implements Serializable {
    private String payUrl;
    private String payReferer;
    private boolean openInBrowser;

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getPayReferer() {
        return payReferer;
    }

    public void setPayReferer(String payReferer) {
        this.payReferer = payReferer;
    }

    public boolean isOpenInBrowser() {
        return openInBrowser;
    }

    public void setOpenInBrowser(boolean openInBrowser) {
        this.openInBrowser = openInBrowser;
    }
}
