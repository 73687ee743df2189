/*
 * HttpRequest for the won-doll screens (MyDollActivity, DollDetailActivity,
 * SelectAddressActivity). Besides the branches of HttpRequest it reads:
 *   1503  data: the user's dolls of one tab (DollInfo.parseInfo); the tab given as send's
 *         subType comes back in arg1
 *   1508  data: the doll record (DollInfo.parseInfo), "otherInfo": DollOtherInfo and
 *         "successInfo": DollSucceRes at the top level; onSuccess(doll, otherInfo, null,
 *         successInfo) so the page keeps the side objects before redrawing
 *   1524  data: the express trace, an array of {logistics, time} (ExpressInfo.parseInfo)
 *   1515  data: the user's addresses (UserAddressInfo)
 * Every other code (1509 exchange, 1525 recycle, 1517 address deleted, 1526 default set: the
 * reply's msg) goes through HttpRequest.
 */
package lib.core.app.net.http;

import app.base.network.http.CodecUtil;
import app.client.base.http.callback.HttpRequest;

import android.content.Context;

import com.module.old.bean.DollInfo;
import com.module.old.bean.DollOtherInfo;
import com.module.old.bean.DollSucceRes;
import com.module.old.bean.ExpressInfo;
import com.module.old.bean.UserAddressInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import shared.lib.app.net.api.HandlerCallback;

public class DataHttpRequest extends HttpRequest {

    private final Gson gson = new Gson();

    public DataHttpRequest(Context context, HandlerCallback handlerCallback, String url, int requestCode) {
        super(context, handlerCallback, url, requestCode);
    }

    @Override
    public void parseStream(InputStream responseStream) throws IOException {
        String text = CodecUtil.readUtf8Stream(responseStream);
        if (requestCode != 1503 && requestCode != 1508 && requestCode != 1524 && requestCode != 1515) {
            super.parseStream(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
            return;
        }
        try {
            JSONObject json = new JSONObject(text);
            if (!json.optBoolean("state")) {
                handlerCallback.onFailure(json.optString("msg", ""), json.optString("data"),
                        json.optInt("result", 0), requestCode, 0, 0);
                return;
            }
            if (requestCode == 1508) {
                DollInfo doll = new DollInfo();
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    doll.parseInfo(data);
                }
                DollOtherInfo otherInfo = null;
                JSONObject other = json.optJSONObject("otherInfo");
                if (other != null) {
                    otherInfo = new DollOtherInfo();
                    otherInfo.parseInfo(other);
                }
                DollSucceRes successInfo = null;
                JSONObject success = json.optJSONObject("successInfo");
                if (success != null) {
                    successInfo = new DollSucceRes();
                    successInfo.parseInfo(success);
                }
                handlerCallback.onSuccess(doll, otherInfo, null, successInfo, requestCode, json.optInt("result", 0), 0, 0);
            } else if (requestCode == 1503) {
                List<DollInfo> dolls = new ArrayList<>();
                JSONArray array = json.optJSONArray("data");
                for (int i = 0; array != null && i < array.length(); i++) {
                    DollInfo doll = new DollInfo();
                    doll.parseInfo(array.optJSONObject(i));
                    dolls.add(doll);
                }
                handlerCallback.onSuccess(dolls, null, null, null, requestCode, subType, 0, 0);
            } else if (requestCode == 1515) {
                JSONArray array = json.optJSONArray("data");
                List<UserAddressInfo> addresses = gson.fromJson(array == null ? "[]" : array.toString(),
                        new TypeToken<List<UserAddressInfo>>() {
                        }.getType());
                handlerCallback.onSuccess(addresses, null, null, null, requestCode, 0, 0, 0);
            } else {
                List<ExpressInfo> infos = new ArrayList<>();
                JSONArray array = json.optJSONArray("data");
                for (int i = 0; array != null && i < array.length(); i++) {
                    ExpressInfo info = new ExpressInfo();
                    info.parseInfo(array.optJSONObject(i));
                    infos.add(info);
                }
                handlerCallback.onSuccess(infos, null, null, null, requestCode, 0, 0, 0);
            }
        } catch (Exception e) {
            handlerCallback.onFailure("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
        }
    }
}
