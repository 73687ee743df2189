/*
 * Stand-in for the X5 core's WebChromeClient (see WebView): empty defaults of the page callbacks.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;
import android.os.Message;

public class WebChromeClient {

    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    public void onHideCustomView() {
    }
}
