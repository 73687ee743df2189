/*
 * Shares to Weibo (share type 3), QQ (4) and QZone (5) for CommShareActivity, through the
 * platforms' SDKs (here the stand-in stubs.share.PlatformShare); WeChat (1, 2) goes through
 * WXEntryActivity's tasks instead. getInstance binds the helper to the share screen, which
 * receives the answers in onShareResult: an authorization as RESULT_AUTH with an AuthResult, the
 * end of a share as RESULT_SHARE. When a share ends, or an authorization fails, the message is
 * shown and the "share_success_finish" broadcast (isSuccess) tells the share screen to close.
 */
package lib.core.common.share;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import lib.core.support.util.ToastUtil;
import stubs.share.PlatformShare;

public class ShareHelper {

    /** onShareResult code of an authorization (result: AuthResult, or null when it failed). */
    public static final int RESULT_AUTH = 25;
    /** onShareResult code of a finished or failed share (data: the message). */
    public static final int RESULT_SHARE = 26;
    public static final String ACTION_SHARE_FINISH = "com.module.old.action.share_success_finish";

    private static ShareHelper instance;

    private Activity activity;
    private ShareResultListener listener;

    public static <T extends Activity & ShareResultListener> ShareHelper getInstance(T activity) {
        if (instance == null) {
            instance = new ShareHelper();
        }
        instance.activity = activity;
        instance.listener = activity;
        return instance;
    }

    /** QQ login, needed before a QQ or QZone share when no openid is stored. */
    public void authorize() {
        final Activity target = activity;
        final ShareResultListener callback = listener;
        PlatformShare.authorize(target, PlatformShare.QQ, new PlatformShare.Listener() {
            @Override
            public void onComplete(JSONObject response) {
                callback.onShareResult(new AuthResult(response.optString("access_token"),
                        response.optString("openid"), response.optString("expires_in")), null, RESULT_AUTH);
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
                callback.onShareResult(null, message, RESULT_AUTH);
                finish(target, false);
            }
        });
    }

    /**
     * Shares to platform shareType (3 Weibo, 4 QQ, 5 QZone): a local picture alone when imageOnly
     * and localImage, else a link with title, text and picture.
     */
    public void share(int shareType, String title, String content, String link, String image,
                      boolean localImage, boolean imageOnly) {
        final Activity target = activity;
        final ShareResultListener callback = listener;
        String imagePath = imageOnly && localImage ? image : null;
        PlatformShare.share(target, shareType, title, content, link, localImage ? null : image, imagePath,
                new PlatformShare.Listener() {
                    @Override
                    public void onComplete(JSONObject response) {
                        ToastUtil.show("分享成功");
                        callback.onShareResult(response, "分享成功", RESULT_SHARE);
                        finish(target, true);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.show(message);
                        callback.onShareResult(null, message, RESULT_SHARE);
                        finish(target, false);
                    }
                });
    }

    private static void finish(Activity target, boolean success) {
        Intent intent = new Intent(ACTION_SHARE_FINISH);
        intent.setPackage(target.getPackageName());
        intent.putExtra("isSuccess", success);
        target.sendBroadcast(intent);
    }
}
