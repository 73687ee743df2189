/*
 * An H5 room (a machine whose roomType is 1): the room's web page, served under the server's web
 * base URL ("html.url" of the config) as room.html with the machine number and the caller's uid
 * and loginKey, shown full screen in a WebView with JavaScript on. Back goes back in the page's
 * history before leaving.
 */
package com.module.common.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.module.common.base.BaseActivity;
import com.module.common.user.UserInfoManager;

import model.result.DollBean;

public class WebBridgeActivity extends BaseActivity {

    private WebView webView;

    public static void start(Context context, DollBean doll) {
        Intent intent = new Intent(context, WebBridgeActivity.class);
        intent.putExtra("dollDeviceInfo", doll);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DollBean doll = (DollBean) getIntent().getSerializableExtra("dollDeviceInfo");
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String base = UserInfoManager.getInstance().getAppCnf().getWebBaseUrl();
        if (base == null) {
            base = "";
        }
        Uri url = Uri.parse(base).buildUpon()
                .appendPath("room.html")
                .appendQueryParameter("busId", String.valueOf(doll.getBusId()))
                .appendQueryParameter("uid", String.valueOf(UserInfoManager.getInstance().getUid()))
                .appendQueryParameter("loginKey", UserInfoManager.getInstance().getLoginKey())
                .build();
        webView.loadUrl(url.toString());
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
