package app.client.base.http.callback;

import app.client.base.http.listener.ResponseHandler;
import app.client.base.request.HttpRequest;
import app.client.base.request.ResponseReader;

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
    public void onFailure(String error) throws IOException {
        super.onFailure(error);
        handlerCallback.onError(error, error, 0, requestType, 0, 0);
    }

    public SimpleResponseCallback(Context context, ResponseHandler handlerCallback,
                                  String url, int requestType) {
        this.requestType = requestType;
        this.handlerCallback = handlerCallback;
        this.url = url;
        this.request = new HttpRequest(url, this, context);
    }

    @Override
    public void onResponse(InputStream data) throws IOException {
        try {
            String resStr = ResponseReader.readUtf8Stream(data);
            JSONObject resJson = new JSONObject(resStr);
            boolean success = resJson.getBoolean("state");

            if (success) {
                switch (requestType) {
                    case 1200://返回原始响应
                        handlerCallback.onSuccess(resStr, null, null, null, requestType, 0, 0, 0);
                        break;

                    case 1201:
                        handlerCallback.onSuccess(null, null, null, null, requestType, 0, 0, 0);
                        break;

                    default:
                        break;
                }
            } else {
                int result = resJson.optInt("result", 0);
                handlerCallback.onError(resJson.optString("msg", ""), null,
                        result, requestType, 0, 0);
            }
        } catch (Exception e) {
            handlerCallback.onError("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestType, 0, 0);
        }
    }
}
