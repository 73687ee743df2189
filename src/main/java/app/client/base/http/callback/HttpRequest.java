/*
 * Callback for the doll, address, appeal, invite and sign-in requests of the old screens. Built
 * like ApiResponseHandler with (context, callback, url, requestCode); send posts the parameters.
 * Replies use the envelope {state, result, msg, data}. On state true the payload of the branch
 * for requestCode goes to onSuccess with requestCode in the fifth slot; on state false the "msg"
 * and "data" texts and the "result" code go to onFailure.
 *   1504, 1510  data: array of dolls (DollInfo.parseInfo); 1504 echoes subType in arg1
 *   1107        data: array of dolls, "rankInfo": the owner (RankInfo); subType in arg1
 *   1161        data: SignInResult;  1506 data: AppealInfo;  1511 data: UserAddressInfo or null
 *   1512        data: {coin, postage}: coin, then postage, subType and the int extraData
 *   1519        data: InviteCodeInfo
 *   1522        data: {mine, inviteList, assistsList, inviteKey}
 *   1531        data: {url, shareCode}
 *   1534        data: the tip text (HTML)
 *   1545        msg, and data: {coin} as arg1
 *   others      msg (1505, 1514, 1516, 1520, 1521, 1523, 1535 ...)
 */
package app.client.base.http.callback;

import app.base.network.http.CodecUtil;
import app.base.network.http.HttpPostRequest;
import app.core.model.SignInResult;

import android.content.Context;

import com.google.gson.Gson;
import com.module.old.bean.AppealInfo;
import com.module.old.bean.DollInfo;
import com.module.old.bean.InviteCodeInfo;
import com.module.old.bean.InviteRewardInfo;
import com.module.old.bean.InviteRewardMine;
import com.module.old.bean.RankInfo;
import com.module.old.bean.UserAddressInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import shared.lib.app.net.api.HandlerCallback;

public class HttpRequest extends BaseHttpCallback {

    private static final String FAILURE_MSG = "请求失败，请稍后再试...";
    private final Gson gson = new Gson();

    public HttpRequest(Context context, HandlerCallback handlerCallback, String url, int requestCode) {
        this.handlerCallback = handlerCallback;
        this.requestCode = requestCode;
        this.url = url;
        request = new HttpPostRequest(url, this, context);
    }

    @Override
    public void parseStream(InputStream responseStream) throws IOException {
        try {
            JSONObject json = new JSONObject(CodecUtil.readUtf8Stream(responseStream));
            if (!json.optBoolean("state")) {
                handlerCallback.onFailure(json.optString("msg", ""), json.optString("data"),
                        json.optInt("result", 0), requestCode, 0, 0);
                return;
            }
            String msg = json.optString("msg", "");
            JSONObject data = json.optJSONObject("data");
            switch (requestCode) {
                case 1504:
                case 1510:
                    success(dolls(json.optJSONArray("data")), null, null, subType, 0, 0);
                    break;
                case 1107: {
                    JSONObject rank = json.optJSONObject("rankInfo");
                    success(dolls(json.optJSONArray("data")),
                            rank == null ? null : gson.fromJson(rank.toString(), RankInfo.class), null, subType, 0, 0);
                    break;
                }
                case 1161:
                    success(bean(data, SignInResult.class), null, null, subType, 0, 0);
                    break;
                case 1506:
                    success(bean(data, AppealInfo.class), null, null, subType, 0, 0);
                    break;
                case 1511:
                    success(bean(data, UserAddressInfo.class), null, null, subType, 0, 0);
                    break;
                case 1512: {
                    int type = extraData instanceof Integer ? (Integer) extraData : 0;
                    success(data == null ? 0 : data.optInt("coin"), null, null,
                            data == null ? 0 : data.optInt("postage"), subType, type);
                    break;
                }
                case 1519:
                    success(bean(data, InviteCodeInfo.class), null, null, subType, 0, 0);
                    break;
                case 1522: {
                    JSONObject mine = data == null ? null : data.optJSONObject("mine");
                    handlerCallback.onSuccess(bean(mine, InviteRewardMine.class),
                            rewards(data == null ? null : data.optJSONArray("inviteList")),
                            rewards(data == null ? null : data.optJSONArray("assistsList")),
                            data == null ? null : data.optString("inviteKey", null),
                            requestCode, subType, 0, 0);
                    break;
                }
                case 1531:
                    success(data == null ? "" : data.optString("url", ""),
                            data == null ? null : data.optString("shareCode", null), null, subType, 0, 0);
                    break;
                case 1534:
                    success(json.optString("data", ""), null, null, subType, 0, 0);
                    break;
                case 1545:
                    success(msg, null, null, data == null ? 0 : data.optInt("coin"), subType, 0);
                    break;
                default:
                    success(msg, extraData, null, subType, 0, 0);
                    break;
            }
        } catch (Exception e) {
            handlerCallback.onFailure(FAILURE_MSG, FAILURE_MSG, 0, requestCode, 0, 0);
        }
    }

    @Override
    public void onError(String message) throws IOException {
        super.onError(message);
        handlerCallback.onFailure(message, message, 0, requestCode, 0, 0);
    }

    private void success(Object obj, Object obj2, Object obj3, int arg1, int arg2, int arg3) {
        handlerCallback.onSuccess(obj, obj2, obj3, null, requestCode, arg1, arg2, arg3);
    }

    private <T> T bean(JSONObject data, Class<T> type) {
        return data == null ? null : gson.fromJson(data.toString(), type);
    }

    private List<DollInfo> dolls(JSONArray array) {
        List<DollInfo> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            DollInfo info = new DollInfo();
            info.parseInfo(array.optJSONObject(i));
            list.add(info);
        }
        return list;
    }

    private List<InviteRewardInfo> rewards(JSONArray array) {
        List<InviteRewardInfo> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            InviteRewardInfo info = new InviteRewardInfo();
            info.parseInfo(array.optJSONObject(i));
            list.add(info);
        }
        return list;
    }
}
