/*
 * Posts for the app configuration and gives the raw response text to the handler, then, when the
 * JSON "state" flag is true, copies the fields of the "data" object into an AppCnf and saves it
 * through AppCnfStore. On an error it first reports the failure to the handler. If the error text
 * contains the request-failure marker, it then starts a new callback of the same class against a
 * backup address, sending the channel parameter. The retry counter is static, so every instance in
 * the process shares it.
 */
package app.client.base.http.callback;

import shared.lib.app.net.api.HandlerCallback;
import app.base.network.http.HttpPostRequest;
import app.base.network.http.CodecUtil;
import app.client.base.storage.AppCnfStore;
import app.core.lib.util.AppUtils;
import app.core.lib.util.StringUtils;

import android.content.Context;

import com.module.old.bean.AppCnf;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONObject;
import app.base.common.util.DeviceInfo;

public class AppCnfResponseCallback extends BaseHttpCallback {

    /**
     * Static and shared by all instances, so failures from a backup request, which come back
     * through that request's own onError, add to the same count; this keeps retries from running
     * without end.
     */
    private static int retryCount = 0;
    public Context mContext;


    @Override
    public void onError(String error) throws IOException {
        super.onError(error);
        if (null != handlerCallback) {
            handlerCallback.onFailure(error, error, 0, requestCode, 0, 0);
        }
        // The method returns here when the error is null, when it lacks the failure marker
        // (indexOf gives -1 if absent), or once the count reaches 3; every failure has already
        // gone to the handler above.
        if (error == null || error.indexOf("请求失败") <= -1 || retryCount >= 3) {
            return;
        }
        // Trace: the first matching error sets the count to 1 and sends; a failure of that backup
        // sets it to 2 and sends again; the next sets it to 3 and sends nothing, and any later
        // error returns at the check above.
        retryCount++;
        if (retryCount == 1) {
            AppCnfResponseCallback backupCntCallback = new AppCnfResponseCallback(mContext, handlerCallback,
                    "http://backup.config.example/api/appcnf/list", 5000);
            HashMap<String, Object> params = new HashMap<String, Object>();
            String channel = DeviceInfo.getChannel(mContext);
            // A blank or missing channel is sent as "Test".
            params.put("cnfChannel", StringUtils.isBlank(channel) ? "Test" : channel);
            backupCntCallback.send(params, 0, null);
        } else if (retryCount == 2) {
            AppCnfResponseCallback backupCntCallback = new AppCnfResponseCallback(mContext, handlerCallback,
                    "http://backup.config.example/api/appcnf/list", 5000);
            HashMap<String, Object> params = new HashMap<String, Object>();
            String channel = DeviceInfo.getChannel(mContext);
            params.put("cnfChannel", StringUtils.isBlank(channel) ? "Test" : channel);
            backupCntCallback.send(params, 0, null);
        }
    }

    /**
     * The request type becomes requestCode, which is passed back in every handler call, and the
     * request is bound to this callback so that its response reaches parseStream or onError.
     */
    public AppCnfResponseCallback(Context context, HandlerCallback handlerCallback,
                                  String url, int requestType) {
        this.requestCode = requestType;
        this.handlerCallback = handlerCallback;
        this.mContext = context;
        this.url = url;
        this.request = new HttpPostRequest(url, this, context);
    }

    @Override
    public void parseStream(InputStream data) throws IOException {
        try {
            String resStr = CodecUtil.readUtf8Stream(data);
            if (null != handlerCallback) {
                // The raw text goes to the handler before any parsing, so the caller gets it even
                // when the JSON is invalid or "state" is false.
                handlerCallback.onSuccess(resStr, null, null, null, requestCode, 0, 0, 0);
            }
            JSONObject resJson = new JSONObject(resStr);
            boolean success = resJson.getBoolean("state");

            if (success) {
                JSONObject json = resJson.getJSONObject("data");
                AppCnf cnf = new AppCnf();
                // getString and getInt throw when a key is missing, so a single absent required
                // field skips the save and nothing is stored.
                cnf.setHtmlUrl(json.getString("html.url"));
                cnf.setPayReferer(json.getString("pay.referer"));
                cnf.setShareUrl(json.getString("share.url"));
                cnf.setHttpApi(json.getString("http.api"));
                cnf.setAppSecret(json.getString("app.secret"));
                cnf.setAppId(json.getString("app.id"));
                cnf.setImUrl(json.getString("im.url"));
                cnf.setCnt(json.getInt("cnt"));
                cnf.setQqGroup(json.getString("qq.group"));
                cnf.setQqGroupAndroid(json.getString("qq.group.android"));
                cnf.setQqQrcode(json.getString("qq.qrcode"));
                cnf.setShowShop(json.getInt("show.shop"));
                // The third-pay value is optional: if it is absent or JSON null, the AppCnf keeps
                // its default for it.
                if (!json.isNull("wawaduo.third.pay")) {
                    cnf.setThirdPay(json.getInt("wawaduo.third.pay"));
                }
                AppCnfStore.save(mContext, cnf);
            }
        } catch (Exception e) {
            // Errors are only printed; the handler has already had onSuccess and gets no failure
            // call.
            System.out.println(AppUtils.formatException(e, -1));
        }
    }

}
