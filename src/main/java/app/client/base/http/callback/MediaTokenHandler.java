/*
 * Fetches an upload token for media through an HTTP POST and returns it through a HandlerCallback.
 * requestToken builds the JSON body and starts the request created in the constructor, and the
 * reply then arrives in parseStream or onError. Only requestCode 1300 yields a success callback,
 * carrying the token, file name and key.
 */
package app.client.base.http.callback;

import shared.lib.app.net.api.HandlerCallback;
import app.base.network.http.CodecUtil;
import app.base.network.http.HttpPostRequest;
import app.core.lib.media.MediaType;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class MediaTokenHandler extends BaseHttpCallback {

    public static final String MEDIA_TOKEN_TAG = "UploadMediaToken";

    public MediaTokenHandler(Context context, HandlerCallback handlerCallback,
                             int requestCode, String url) {
        this.handlerCallback = handlerCallback;
        this.requestCode = requestCode;
        this.url = url;
        request = new HttpPostRequest(url, this, context);
    }

    @Override
    public void onError(String message) throws IOException {
        // The transport message goes straight to the callback in both text slots with code 0,
        // without calling the base class.
        handlerCallback.onFailure(message, message, 0, requestCode, 0, 0);
    }

    @Override
    public void parseStream(InputStream responseStream) throws IOException {
        try {
            String json = CodecUtil.readUtf8Stream(responseStream);
            JSONObject jsonObject = new JSONObject(json);
            // optBoolean treats a missing "state" as false, so such a reply takes the failure path
            // instead of throwing.
            boolean success = jsonObject.optBoolean("state");
            if (success) {

                // A successful reply under any other code gives no callback.
                if (requestCode == 1300) {
                    String token = jsonObject.optString("uptoken");
                    String name = jsonObject.optString("fileName");
                    String key = jsonObject.optString("key");
                    handlerCallback.onSuccess(token, name, key, null,
                            requestCode, 0, 0, 0);
                }
            } else {

                int code = jsonObject.optInt("result", 0);
                // The second slot is null here, not a copy of the message.
                handlerCallback.onFailure(jsonObject.optString("msg", ""), null, code, requestCode, 0, 0);
            }
        } catch (Exception e) {
            handlerCallback.onFailure("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
        }
    }

    public void requestToken(MediaType type, long userId) {

        byte[] body = null;
        try {
            JSONObject object = new JSONObject();
            // A MediaType other than these two leaves "type" out of the body.
            switch (type) {
                case userHead:
                    object.put("type", 0);
                    break;
                case feedback:
                    object.put("type", 1);
                    break;
            }

            object.put("uid", userId);
            // getBytes uses the platform default charset.
            body = object.toString().getBytes();
        } catch (Exception ex) {
            // body stays null
        }

        // If building the body threw, null is passed and the request still starts.
        request.setRequestBody(body);
        request.startRequest();
    }
}
