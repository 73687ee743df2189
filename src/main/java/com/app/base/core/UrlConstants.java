/*
 * Web addresses opened from the settings screens. AGREEMENT_PATH is relative to the server base
 * URL (AppConfig.getBaseUrl()); IMPORTANT_NOTICE_URL is a full address on the app's web host.
 */
package com.app.base.core;

public final class UrlConstants {

    private UrlConstants() {
    }

    public static final String AGREEMENT_PATH = "html/agreement.html";
    public static final String IMPORTANT_NOTICE_URL = "http://app.example/html/notice.html";
}
