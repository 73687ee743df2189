/*
 * Reads share parameters from the launching Intent and acts on the share_type extra, whose valid
 * range is 1 to 5. Types 1 and 2 run an image or web-page share task, type 3 shares a web link,
 * and types 4 and 5 restore saved authorization data. Authorization results from onShareResult are
 * stored as token, openid and an absolute expiry time, which restoreAuth and restoreAuthSilently
 * turn back into seconds remaining. A receiver registered in onCreate listens for the
 * share-finished broadcast and closes the screen. For successful launches flagged fromRed, it also
 * forwards a red_share broadcast.
 */
package com.module.old.activity;

import app.core.lib.util.StringUtils;
import lib.core.common.share.AuthResult;
import lib.core.common.share.ShareHelper;
import app.core.module.storage.PreferenceStore;
import lib.core.common.share.ShareResultListener;
import lib.core.common.receiver.BroadcastListener;
import lib.core.support.util.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.module.old.broadcast.BaseReceiver;

public class CommShareActivity extends WXEntryActivity
        implements ShareResultListener, BroadcastListener {

    private int shareType;
    private String shareContent;
    private String shareImage;
    private String shareLink;
    private String shareTitle;
    private String shareExtra;
    public ShareHelper shareHelper;
    private boolean localImage;
    private boolean imageOnly;
    private String openId;
    private String accessToken;
    private String expiresIn;
    private BaseReceiver receiver;
    private boolean fromRed;
    private boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The receiver is registered before the shareType check, so it exists even when the screen
        // finishes early, and onDestroy can always unregister it.
        receiver = new BaseReceiver(this, this);
        receiver.registerActions(new String[]{"com.module.old.action.share_success_finish"});
        // Result 1300 is set before any path can finish the screen, so whichever path closes it
        // returns that result.
        setResult(1300, new Intent());

        shareType = getIntent().getIntExtra("share_type", -1);
        shareContent = getIntent().getStringExtra("share_content");
        shareImage = getIntent().getStringExtra("share_image");
        shareLink = getIntent().getStringExtra("share_link");
        shareTitle = getIntent().getStringExtra("share_title");
        localImage = getIntent().getBooleanExtra("localImage", false);
        imageOnly = getIntent().getBooleanExtra("imageOnly", false);
        fromRed = getIntent().getBooleanExtra("fromRed", false);

        shareHelper = ShareHelper.getInstance(this);
        canShareToFinish = true;

        // Types outside 1 to 5 close the screen at once, including the -1 default used when the
        // extra is missing.
        if (shareType <= 0 || shareType > 5) {
            finish();
            return;
        }

        switch (shareType) {
            case 4:
                restoreAuth();
                return;
            case 3:
                // For type 3 the link is appended to the content text before sharing.
                shareContent = shareContent + shareLink;
                shareWebLink();
                return;
            case 5:
                restoreAuthSilently();
                return;
            case 2:
                // Types 2 and 1 run the same tasks. The only difference is that type 2 passes true
                // to execute and type 1 passes false.
                runShareTaskFlagged();
                return;
            case 1:
                runShareTask();
                return;
        }
    }

    private void finishActivity() {
        finish();
    }

    /**
     * 分享web链接
     */
    private void shareWebLink() {
        onShareWebContent();
    }

    public void onShareWebContent() {
        shareHelper.share(shareType, shareTitle, shareContent, shareLink, shareImage, localImage, imageOnly);
    }

    /**
     * 读取已保存的授权信息
     */
    private void restoreAuth() {
        PreferenceStore prefs = PreferenceStore.getInstance(this);
        accessToken = prefs.getString("token", "");
        long timeLong = prefs.getLong("expires_in", 0);
        // The stored value is an absolute time in milliseconds. Example: stored 1,000,000 and now
        // 400,000 gives (600,000)/1000 = "600" seconds left.
        expiresIn = String.valueOf((timeLong - System.currentTimeMillis()) / 1000);

        openId = prefs.getString("openid", "");
        // A saved openid leads to onAuthRequired; a blank one leads to onAuthReady.
        if (!StringUtils.isBlank(openId)) {
            onAuthRequired();
        } else {
            onAuthReady();
        }
    }

    /**
     * 读取已保存的授权信息
     */
    private void restoreAuthSilently() {
        PreferenceStore prefs = PreferenceStore.getInstance(this);
        accessToken = prefs.getString("token", "");
        long timeLong = prefs.getLong("expires_in", 0);
        expiresIn = String.valueOf((timeLong - System.currentTimeMillis()) / 1000);

        openId = prefs.getString("openid", "");
        // Same stored data as restoreAuth, but a saved openid leads to onAuthOkShare instead.
        if (!StringUtils.isBlank(openId)) {
            onAuthOkShare();
        } else {
            onAuthReady();
        }
    }

    private void onAuthOkShare() {
        shareHelper.share(shareType, shareTitle, shareContent, shareLink, shareImage, localImage, imageOnly);
    }

    private void onAuthReady() {
        shareHelper.authorize();
    }

    private void onAuthRequired() {
        shareHelper.share(shareType, shareTitle, shareContent, shareLink, shareImage, localImage, imageOnly);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onShareResult(Object result, Object data, int resultCode) {
        // Only result code 25 is handled; all other codes are ignored.
        if (resultCode == 25) {
            if (result == null) {
                ToastUtil.show("数据出错");
                return;
            }
            AuthResult info = (AuthResult) result;
            accessToken = info.getAccessToken();
            openId = info.getOpenId();
            expiresIn = info.getExpiresIn();

            PreferenceStore prefs = PreferenceStore.getInstance(this);
            prefs.putString("token", accessToken);
            prefs.putString("openid", openId);
            // This is the inverse of the restore computation. Example: expiresIn "7200" stores now
            // + 7,200,000 ms. A non-numeric value makes Long.parseLong throw
            // NumberFormatException.
            prefs.putLong("expires_in", System.currentTimeMillis() + (Long.parseLong(expiresIn) * 1000));
            // After saving, the share type picks the next step: 5 goes to onAuthOkShare and 4 to
            // onAuthRequired.
            if (shareType == 5) {
                onAuthOkShare();
            } else if (shareType == 4) {
                onAuthRequired();
            }
        }
    }

    private void runShareTask() {
        if (imageOnly) {
            new WXEntryActivity.ShareImageTask(shareImage, localImage).execute(false);
        } else {
            new WXEntryActivity.ShareWebpageTask(shareTitle, shareLink, shareContent, shareImage, localImage).execute(false);
        }
    }

    private void runShareTaskFlagged() {
        if (imageOnly) {
            new WXEntryActivity.ShareImageTask(shareImage, localImage).execute(true);
        } else {
            new WXEntryActivity.ShareWebpageTask(shareTitle, shareLink, shareContent, shareImage, localImage).execute(true);
        }
    }

    @Override
    public void onBroadcastReceived(Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.module.old.action.share_success_finish")) {
            boolean isSuccess = intent.getBooleanExtra("isSuccess", false);
            // red_share is sent only when the share succeeded and the launch set fromRed, but the
            // screen finishes either way.
            if (isSuccess && fromRed) {
                sendBroadcast(new Intent("com.module.old.action.red_share"));
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
