/*
 * Turns a POST response into a plain success or failure signal for the handler, without building
 * any model objects. When "state" is true, request code 1200 forwards the raw text, 1201 signals
 * success with no payload, and other codes get no callback at all. When "state" is false, the
 * server's "msg" and "result" go to onFailure. Any read or parse error becomes a generic failure
 * message.
 */
package app.client.base.http.callback;

import shared.lib.app.net.api.HandlerCallback;
import app.base.network.http.HttpPostRequest;
import app.base.network.http.CodecUtil;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 *
 * 【详细描述】:更简单的回调处理 不需要解析数据 只根据接口响应成功/失败来决定 <br/>
 *
 */
public class SimpleResponseCallback extends BaseHttpCallback {

    @Override
    public void onError(String error) throws IOException {
        super.onError(error);
        // handlerCallback is used without a null check, so it must be set.
        handlerCallback.onFailure(error, error, 0, requestCode, 0, 0);
    }

    public SimpleResponseCallback(Context context, HandlerCallback handlerCallback,
                                  String url, int requestType) {
        this.requestCode = requestType;
        this.handlerCallback = handlerCallback;
        this.url = url;
        this.request = new HttpPostRequest(url, this, context);
    }

    @Override
    public void parseStream(InputStream data) throws IOException {
        try {
            String resStr = CodecUtil.readUtf8Stream(data);
            JSONObject resJson = new JSONObject(resStr);
            // getBoolean throws if "state" is missing or is not a boolean, so such a response ends
            // in the generic failure below.
            boolean success = resJson.getBoolean("state");

            if (success) {
                switch (requestCode) {
                    case 1200://返回原始响应
                        handlerCallback.onSuccess(resStr, null, null, null, requestCode, 0, 0, 0);
                        break;

                    case 1201:
                        handlerCallback.onSuccess(null, null, null, null, requestCode, 0, 0, 0);
                        break;

                    default:
                        break;
                }
            } else {
                // "result" is 0 when absent, and "msg" is an empty string.
                int result = resJson.optInt("result", 0);
                handlerCallback.onFailure(resJson.optString("msg", ""), null,
                        result, requestCode, 0, 0);
            }
        } catch (Exception e) {
            // This also catches exceptions thrown by the handler's own onSuccess, which then get a
            // failure call too.
            handlerCallback.onFailure("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
        }
    }
}
