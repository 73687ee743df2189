/*
 * Paths of the app's web pages (agreement and privacy policy). ROOT is relative to the server
 * base URL (AppConfig.getBaseUrl(), "http.api" of the config reply); AGREEMENT is relative to the
 * web base URL (AppConfig.getWebBaseUrl(), "html.url", which is the server base plus "html/").
 * Both name the same page; "privacy=1" in the query selects the privacy policy.
 */
package com.core.common.constant;

public final class WebPaths {

    private WebPaths() {
    }

    public static final String ROOT = "html/agreement.html";
    public static final String AGREEMENT = "agreement.html";
}
