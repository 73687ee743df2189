/*
 * Stand-in for the Tencent X5 browser core's WebView (com.tencent.smtt.sdk), which is not served:
 * a frame holding a plain android.webkit.WebView that loads the pages, with the X5 clients and
 * settings forwarded to it.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {

    final android.webkit.WebView inner;
    private final WebSettings settings;

    public WebView(Context context) {
        super(context);
        inner = new android.webkit.WebView(context);
        addView(inner, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new WebSettings(inner.getSettings());
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void loadUrl(String url) {
        inner.loadUrl(url);
    }

    /**
     * Only link navigation reaches the X5 client here. The X5 core also passes on page start, page
     * finish and error callbacks, which this wrapper does not forward.
     */
    public void setWebViewClient(WebViewClient client) {
        WebView self = this;
        inner.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(self, url);
            }
        });
    }

    /**
     * Only these four page callbacks are forwarded to the X5 chrome client. Others the X5 core
     * delivers, such as titles and JavaScript dialogs, never reach it.
     */
    public void setWebChromeClient(WebChromeClient client) {
        WebView self = this;
        inner.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                android.webkit.WebView.WebViewTransport transport = (android.webkit.WebView.WebViewTransport) resultMsg.obj;
                resultMsg.obj = new WebViewTransport(transport);
                return client.onCreateWindow(self, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(self, newProgress);
            }

            @Override
            public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
                client.onReceivedIcon(self, icon);
            }

            @Override
            public void onHideCustomView() {
                client.onHideCustomView();
            }
        });
    }

    /** Carries the WebView a new window is to open in (onCreateWindow). */
    public class WebViewTransport {
        private final android.webkit.WebView.WebViewTransport target;

        WebViewTransport(android.webkit.WebView.WebViewTransport target) {
            this.target = target;
        }

        public void setWebView(WebView webView) {
            target.setWebView(webView.inner);
        }
    }
}
