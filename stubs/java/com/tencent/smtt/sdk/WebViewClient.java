/*
 * Stand-in for the X5 core's WebViewClient (see WebView): by default links load in the view.
 */
package com.tencent.smtt.sdk;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
