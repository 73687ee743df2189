/*
 * Shows the page passed in the "url" intent extra inside a WebView with JavaScript, DOM storage,
 * zoom and geolocation prompts enabled. onCreate sets the layout and reads the URL, then initView
 * finds the WebView and initWebView configures it and loads the page, so initView must run first.
 * File uploads go through startActivityForResult: the page's callback waits in uploadMessage on
 * old WebViews or filePathCallback on Lollipop and later. onActivityResult then delivers the
 * picked file, or null. Every link and new-window request stays in this one WebView, and leftImg
 * closes the activity.
 */
package com.module.old.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.module.old.R;
import com.module.old.activity.base.BaseStatusActivity;

public class WebViewActivity extends BaseStatusActivity implements View.OnClickListener {

    /** Opens url under title (the "title" extra names the page for the caller). */
    public static void start(android.content.Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * An H5 room (a machine whose roomType is 1): the room's page room.html under the config's
     * html.url, with the machine number and the caller's uid and loginKey.
     */
    public static void start(android.content.Context context, model.result.DollBean doll) {
        com.module.common.user.UserInfoManager user = com.module.common.user.UserInfoManager.getInstance();
        start(context, doll.getName(), Uri.parse(user.getAppCnf().getWebBaseUrl() + "room.html").buildUpon()
                .appendQueryParameter("busId", String.valueOf(doll.getBusId()))
                .appendQueryParameter("uid", String.valueOf(user.getUid()))
                .appendQueryParameter("loginKey", user.getLoginKey())
                .build().toString());
    }

    /** The user agreement page under the config's html.url. */
    public static void startUserAgreement(android.content.Context context) {
        start(context, "用户协议", com.module.common.user.UserInfoManager.getInstance().getAppCnf().getWebBaseUrl() + "agreement.html");
    }

    /** The privacy policy page under the config's html.url. */
    public static void startPrivacyPolicy(android.content.Context context) {
        start(context, "隐私政策", com.module.common.user.UserInfoManager.getInstance().getAppCnf().getWebBaseUrl() + "agreement.html?privacy=1");
    }

    /** The privacy settings page of the privacy prompt: the privacy policy page. */
    public static void openPrivacySettings(android.content.Context context) {
        startPrivacyPolicy(context);
    }

    public WebView webView;
    private String url;

    /**
     * Lets scripts call window.open without a user gesture while keeping multiple-window support
     * turned off.
     */
    private void applyPopupSettings(WebSettings webSettings) {
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * Needs initView to have set webView and the clickable leftImg. It ends by loading url, which
     * is null if the intent carried no "url" extra.
     */
    private void initWebView() {
        leftImg.setOnClickListener(this);

        WebSettings ws = webView.getSettings();
        // Together these honour the page's viewport tag and start zoomed out, so wide pages fit
        // the screen width.
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);

        ws.setDefaultTextEncodingName("utf-8");
        ws.setLoadsImagesAutomatically(true);

        ws.setSupportZoom(true); // 设置可以支持缩放
        ws.setBuiltInZoomControls(true); // 设置出现缩放工具
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        ws.setDisplayZoomControls(false);

        ws.setJavaScriptEnabled(true);

        // Storage and popup settings are applied before the clients are set and loadUrl runs, so
        // the first page load already has them.
        enableWebStorage(ws);
        applyPopupSettings(ws);

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        // findViewById only works after setContentView, which onCreate calls before initView.
        webView = (WebView) findViewById(R.id.webview);
    }

    /**
     * Loading the URL here and returning true keeps every link the page follows inside this
     * WebView rather than handing it to another app.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onGeolocationPermissionsShowPrompt(final String s, final GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(WebViewActivity.this)
                    .setMessage("“" + s + "”请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(s, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(s, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(s, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(s, callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Forwards progress (0 to 100) through the static updateProgress to handleProgress.
            updateProgress(WebViewActivity.this, view, newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        // 旧版 WebView 的文件选择回调
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            // Not part of the public WebChromeClient API: older WebView versions call these
            // overloads by name, so they must keep their names and signatures. Each one stores the
            // callback and opens an image picker under FILE_CHOOSER_REQUEST_CODE, which
            // onActivityResult answers.
            setUploadMessage(WebViewActivity.this, uploadMsg);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), FILE_CHOOSER_REQUEST_CODE);
        }

        // Variant without the capture argument, handled the same way.
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            setUploadMessage(WebViewActivity.this, uploadMsg);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), FILE_CHOOSER_REQUEST_CODE);
        }

        // Variant with only the callback, handled the same way.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            setUploadMessage(WebViewActivity.this, uploadMsg);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams)
        {

            // 先结束上一次未完成的选择
            if (WebViewActivity.this.filePathCallback != null) {
                WebViewActivity.this.filePathCallback.onReceiveValue(null);
                WebViewActivity.this.filePathCallback = null;
            }

            // Held until onActivityResult, which must answer it exactly once with files or null.
            WebViewActivity.this.filePathCallback = filePathCallback;

            // createIntent builds the picker intent from the input's accept types and
            // multiple-selection setting.
            Intent intent = fileChooserParams.createIntent();

            try {
                startActivityForResult(intent, LOLLIPOP_FILE_CHOOSER_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                // With no app to handle the intent, the callback is dropped and false tells
                // WebView the chooser was not shown.
                WebViewActivity.this.filePathCallback = null;
                Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }

            return true;
        }


        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, final Message resultMsg) {
            // The new-window request is given this same WebView, so the popup's content loads in
            // place.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }
    };

    /**
     * Pending single-file callback from the openFileChooser overloads; cleared after one answer.
     */
    private ValueCallback<Uri> uploadMessage;
    private static final int FILE_CHOOSER_REQUEST_CODE = 2;
    /**
     * Pending multi-file callback from onShowFileChooser; nulled after use because each callback
     * is answered only once.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public static final int LOLLIPOP_FILE_CHOOSER_REQUEST_CODE = 100;

    /**
     * Static setter that lets the anonymous WebChromeClient set the private field; returns the
     * callback it was given.
     */
    public static ValueCallback setUploadMessage(WebViewActivity webViewActivity, ValueCallback valueCallback) {
        webViewActivity.uploadMessage = valueCallback;
        return valueCallback;
    }

    private void enableWebStorage(WebSettings ws) {
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setAppCacheEnabled(true);
        // App cache files go under the app's internal cache directory.
        ws.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
    }

    /**
     * Static bridge the chrome client uses to reach the private handleProgress.
     */
    public static void updateProgress(WebViewActivity webViewActivity, WebView webView, int newProgress) {
        webViewActivity.handleProgress(webView, newProgress);
    }

    private void handleProgress(WebView webView, int newProgress) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // From Lollipop on, only LOLLIPOP_FILE_CHOOSER_REQUEST_CODE results with a pending
        // callback are handled. parseResult turns a cancelled or empty result into null, so the
        // page receives no file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode != LOLLIPOP_FILE_CHOOSER_REQUEST_CODE || filePathCallback == null) {
                return;
            }

            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            filePathCallback = null;

        } else {
            if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
                if (null == uploadMessage) {
                    return;
                }

                // A cancelled pick or a missing intent answers the page with null.
                Uri result = (intent == null || resultCode != RESULT_OK ? null
                        : intent.getData());

                uploadMessage.onReceiveValue(result);
                uploadMessage = null;

            } else {
                // On pre-Lollipop devices, any other request code shows the image-pick failure
                // toast.
                Toast.makeText(getBaseContext(), "选择图片失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // leftImg acts as the back button and closes the page.
        if (v.getId() == R.id.left_img) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_general_webview);
        url = getIntent().getStringExtra("url");
        initView();
        initWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes child views before destroying the WebView, then nulls it so it is not used after
        // destroy.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
