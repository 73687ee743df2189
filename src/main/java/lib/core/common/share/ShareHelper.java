/*
 * Shares to Weibo (share type 3), QQ (4) and QZone (5) for CommShareActivity, through the
 * platforms' SDKs (here the stand-in stubs.share.PlatformShare); WeChat (1, 2) goes through
 * WXEntryActivity's tasks instead. getInstance binds the helper to the share screen, which
 * receives the answers in onShareResult: an authorization as RESULT_AUTH with an AuthResult, a
 * finished share as RESULT_SHARE, a share or authorization that failed as RESULT_FAILED. When a
 * share ends or fails, the message is shown and the "share_success_finish" broadcast (isSuccess)
 * tells the share screen to close.
 */
package lib.core.common.share;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import lib.core.support.util.ToastUtil;
import stubs.share.PlatformShare;

public class ShareHelper {

    /** onShareResult code of an authorization (result: AuthResult). */
    public static final int RESULT_AUTH = 25;
    /** onShareResult code of a finished share (result: the SDK's answer, data: the message). */
    public static final int RESULT_SHARE = 26;
    /** onShareResult code of a share or authorization that failed (data: the message). */
    public static final int RESULT_FAILED = 27;
    public static final String ACTION_SHARE_FINISH = "com.module.old.action.share_success_finish";

    private final Activity activity;
    private final ShareResultListener listener;

    private ShareHelper(Activity activity, ShareResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** The helper of one share screen (none is kept after it, so the screen is not held). */
    public static <T extends Activity & ShareResultListener> ShareHelper getInstance(T activity) {
        return new ShareHelper(activity, activity);
    }

    /** QQ login, needed before a QQ or QZone share when no openid is stored. */
    public void authorize() {
        PlatformShare.authorize(activity, PlatformShare.QQ, new PlatformShare.Listener() {
            @Override
            public void onComplete(JSONObject response) {
                listener.onShareResult(new AuthResult(response.optString("access_token"),
                        response.optString("openid"), response.optString("expires_in")), null, RESULT_AUTH);
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
                listener.onShareResult(null, message, RESULT_FAILED);
                finish(activity, false);
            }
        });
    }

    /**
     * Shares to platform shareType (3 Weibo, 4 QQ, 5 QZone): a local picture alone when imageOnly
     * and localImage, else a link with title, text and picture.
     */
    public void share(int shareType, String title, String content, String link, String image,
                      boolean localImage, boolean imageOnly) {
        String imagePath = imageOnly && localImage ? image : null;
        PlatformShare.share(activity, shareType, title, content, link, localImage ? null : image, imagePath,
                new PlatformShare.Listener() {
                    @Override
                    public void onComplete(JSONObject response) {
                        ToastUtil.show("分享成功");
                        listener.onShareResult(response, "分享成功", RESULT_SHARE);
                        finish(activity, true);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.show(message);
                        listener.onShareResult(null, message, RESULT_FAILED);
                        finish(activity, false);
                    }
                });
    }

    private static void finish(Activity activity, boolean success) {
        Intent intent = new Intent(ACTION_SHARE_FINISH);
        intent.setPackage(activity.getPackageName());
        intent.putExtra("isSuccess", success);
        activity.sendBroadcast(intent);
    }
}
