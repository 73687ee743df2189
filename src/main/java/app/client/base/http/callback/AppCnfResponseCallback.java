package app.client.base.http.callback;

import app.client.base.http.listener.ResponseHandler;
import app.client.base.request.HttpRequest;
import app.client.base.request.ResponseReader;
import app.client.base.storage.AppCnfStore;
import app.core.lib.util.AppUtils;
import app.client.base.util.TextUtil;

import android.content.Context;

import com.module.old.bean.AppCnf;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONObject;

public class AppCnfResponseCallback extends BaseHttpCallback {

    private static int retryCount = 0;
    public Context mContext;


    @Override
    public void onFailure(String error) throws IOException {
        super.onFailure(error);
        if (null != handlerCallback) {
            handlerCallback.onError(error, error, 0, requestType, 0, 0);
        }
        if (error == null || error.indexOf("请求失败") <= -1 || retryCount >= 3) {
            return;
        }
        retryCount++;
        if (retryCount == 1) {
            AppCnfResponseCallback backupCntCallback = new AppCnfResponseCallback(mContext, null,
                    "http://backup.config.example/api/appcnf/list", 5000);
            HashMap<String, Object> params = new HashMap<String, Object>();
            String channel = AppUtils.getChannel(mContext);
            params.put("cnfChannel", TextUtil.isBlank(channel) ? "Test" : channel);
            backupCntCallback.sendRequest(params, 0, null);
        } else if (retryCount == 2) {
            AppCnfResponseCallback backupCntCallback = new AppCnfResponseCallback(mContext, null,
                    "http://backup.config.example/api/appcnf/list", 5000);
            HashMap<String, Object> params = new HashMap<String, Object>();
            String channel = AppUtils.getChannel(mContext);
            params.put("cnfChannel", TextUtil.isBlank(channel) ? "Test" : channel);
            backupCntCallback.sendRequest(params, 0, null);
        }
    }

    public AppCnfResponseCallback(Context context, ResponseHandler handlerCallback,
                                  String url, int requestType) {
        this.requestType = requestType;
        this.handlerCallback = handlerCallback;
        this.mContext = context;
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
                JSONObject json = resJson.getJSONObject("data");
                AppCnf cnf = new AppCnf();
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
                if (!json.isNull("wawaduo.third.pay")) {
                    cnf.setThirdPay(json.getInt("wawaduo.third.pay"));
                }
                AppCnfStore.save(mContext, cnf);
            }
        } catch (Exception e) {
            System.out.println(AppUtils.stackTrace(e, -1));
        }
    }

}
