/*
 * Loads the server's share texts for one thing to share (api/share/info, request 1532 through
 * ApiResponseHandler): load(id, key) names it, e.g. the user's uid with the invite key of the
 * reward screen, a doll's share code, or a win id with "doll_win" (plus setResultId for the
 * game's result). The listener gets type, name, title, content, link and picture URL on the main
 * thread; a failed request leaves the caller's defaults in place. Used by InviteRewardActivtiy,
 * DollWinDialog and DollDetailActivity.
 */
package app.core.common.share;

import android.os.Handler;
import android.os.Looper;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.bean.ShareInfo;

import java.util.HashMap;

import app.client.base.http.callback.ApiResponseHandler;
import app.core.common.net.api.ApiUrls;
import app.core.common.prefs.PreferenceHelper;
import shared.lib.app.net.api.HandlerCallback;

public class ShareInfoLoader implements HandlerCallback {

    public interface OnShareInfoListener {
        void onShareInfo(int type, String name, String title, String content, String link, String imageUrl);
    }

    private final OnShareInfoListener listener;
    private int resultId;

    public ShareInfoLoader(OnShareInfoListener listener) {
        this.listener = listener;
    }

    /** The game result the share is about (doll wins); sent with the next load. */
    public void setResultId(int resultId) {
        this.resultId = resultId;
    }

    public void load(long id, String key) {
        CommonApplication app = CommonApplication.getInstance();
        ApiResponseHandler request = new ApiResponseHandler(app, this,
                UserInfoManager.getInstance().getAppCnf().getBaseUrl() + ApiUrls.SHARE_INFO, 1532);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceHelper.getLong(app, "uid", 0L));
        params.put("loginKey", PreferenceHelper.getString(app, "loginKey", ""));
        params.put("id", id);
        params.put("key", key);
        params.put("resultId", resultId);
        request.send(params, 0, null);
    }

    @Override
    public void onSuccess(Object obj, Object obj2, Object obj3, Object obj4, int requestCode, int arg1, int arg2, int arg3) {
        final ShareInfo info = (ShareInfo) obj;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onShareInfo(info.getType(), info.getName(), info.getTitle(), info.getContent(),
                        info.getLink(), info.getImage());
            }
        });
    }

    @Override
    public void onFailure(String msg, String data, int result, int requestCode, int arg1, int arg2) {
    }
}
