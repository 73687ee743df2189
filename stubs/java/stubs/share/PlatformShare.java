/*
 * Stand-in for the QQ / QZone (Tencent open SDK) and Weibo share SDKs, which need their own apps
 * and are not served here. Neither app is on this machine, so every authorize or share call
 * answers onError on the main thread after the call returns, as the SDKs do when the platform's
 * client is missing. onComplete (an authorization's access_token, openid, expires_in, or a
 * finished share) is what a real SDK would call. Used by lib.core.common.share.ShareHelper.
 */
package stubs.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class PlatformShare {

    /** Platforms, numbered as the app's share types. */
    public static final int WEIBO = 3;
    public static final int QQ = 4;
    public static final int QZONE = 5;

    public interface Listener {
        void onComplete(JSONObject response);

        void onError(String message);
    }

    private PlatformShare() {
    }

    /** QQ login for the QQ and QZone shares. */
    public static void authorize(Activity activity, int platform, Listener listener) {
        answer(platform, listener);
    }

    /** Shares a link (title, text, link, picture URL) or, with only imagePath, a local picture. */
    public static void share(Activity activity, int platform, String title, String content, String link,
                             String imageUrl, String imagePath, Listener listener) {
        answer(platform, listener);
    }

    private static void answer(final int platform, final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform == WEIBO ? "你还没有安装微博客户端" : "你还没有安装QQ客户端");
            }
        });
    }
}
