/*
 * Stand-in for the X5 core's WebSettings (see WebView), forwarded to android.webkit.WebSettings.
 * The app-cache settings are accepted and ignored: the platform no longer has an app cache.
 */
package com.tencent.smtt.sdk;

/**
 * Wraps one platform settings object handed in by code in the same package and offers only
 * setters, unlike the X5 class, which also has getters.
 */
public class WebSettings {

    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings s) {
        this.s = s;
    }

    public void setJavaScriptEnabled(boolean b) {
        s.setJavaScriptEnabled(b);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean b) {
        s.setJavaScriptCanOpenWindowsAutomatically(b);
    }

    public void setDefaultTextEncodingName(String name) {
        s.setDefaultTextEncodingName(name);
    }

    public void setAllowFileAccess(boolean b) {
        s.setAllowFileAccess(b);
    }

    public void setLoadWithOverviewMode(boolean b) {
        s.setLoadWithOverviewMode(b);
    }

    public void setUseWideViewPort(boolean b) {
        s.setUseWideViewPort(b);
    }

    public void setSupportZoom(boolean b) {
        s.setSupportZoom(b);
    }

    public void setDomStorageEnabled(boolean b) {
        s.setDomStorageEnabled(b);
    }

    public void setBuiltInZoomControls(boolean b) {
        s.setBuiltInZoomControls(b);
    }

    public void setDisplayZoomControls(boolean b) {
        s.setDisplayZoomControls(b);
    }

    public void setSupportMultipleWindows(boolean b) {
        s.setSupportMultipleWindows(b);
    }

    public void setAppCacheEnabled(boolean b) {
    }

    public void setAppCachePath(String path) {
    }

    public void setDatabaseEnabled(boolean b) {
        s.setDatabaseEnabled(b);
    }

    public void setGeolocationEnabled(boolean b) {
        s.setGeolocationEnabled(b);
    }
}
