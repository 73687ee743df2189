/*
 * Opens what a push or an ad points at (target, targetId, url, name, shareCode): a target with a
 * url opens that page in the app's web screen (titled with name); other targets have no screen
 * here and give null, so the caller falls back (the notification opens the system messages).
 */
package app.core.lib.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.module.old.activity.WebViewActivity;

public class DeepLinkRouter {

    public Intent routeIntent(int target, String targetId, String url, String name, String shareCode, Context context) {
        if (target < 0 || TextUtils.isEmpty(url)) {
            return null;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", name);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public void route(int target, String targetId, String url, String name, String shareCode, Context context) {
        Intent intent = routeIntent(target, targetId, url, name, shareCode, context);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
