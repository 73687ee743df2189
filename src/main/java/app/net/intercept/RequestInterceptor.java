/*
 * Rewrites every POST passing through the interceptor chain from form-encoded key=value pairs into
 * a JSON body, and logs each request URL and response text. QHY handles each call. POST requests
 * go through postJsonRequest, which builds the body with paramsToJson and the headKey header with
 * buildCommonParams. The response body is then read in full and logged. The response is returned
 * wrapped around a new body holding the same text, so the caller still receives its content.
 */
package app.net.intercept;

import HHlQYQQh.HQlh;
import HHlQYQQh.HhQQ;
import HHlQYQQh.YHQQHhhlH;
import HHlQYQQh.YHQQQ;
import HHlQYQQh.YhY;
import HHlQYQQh.YhlQ;

import Yh.QH_2;

import app.base.common.util.AppLogger;
import app.base.common.util.DeviceInfo;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;

import hQhlhhHH.hhQYYY.QHY.hhQYYY_2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestInterceptor implements HhQQ {
    public static final HQlh JSON_MEDIA_TYPE = HQlh.hhYhQ("application/json; charset=UTF-8");
    //在对OkHttpClient设置拦截器后，每次的网络请求都会走到这个地方
    @Override
    @hhQYYY_2
    public YHQQHhhlH QHY(@hhQYYY_2 HhQQ.QHY chain) throws IOException {
        YhY request = chain.request();
        String method = request.QH();
        // Only POST is converted; other methods go on unchanged and get no headKey header.
        if (method.equals("POST")){
            request =  postJsonRequest(request);
        }
        YHQQHhhlH response = chain.HHHlQlYlH(request);
        if (response.lYHYYQ() != null) {
            response.lYHYYQ().contentType();
            // The whole body is held in memory as text here, and the response returned below
            // carries a new body built from this text, tagged JSON_MEDIA_TYPE whatever the server
            // sent.
            String content = response.lYHYYQ().string();
            AppLogger.log("url",request.hQhlhhHH());
            AppLogger.log("result",content);
            YhlQ responseBody = YhlQ.create(JSON_MEDIA_TYPE,content);
            return response.lQYQ().hHlYhY(responseBody).lHhh();
        } else {
            return response;
        }
    }

    /**
     * Turns a form body such as "a=1&dollList=%5B1%5D" into {"a":"1","dollList":[1]} by splitting
     * pairs on '&' and key from value on '='. A key with no '=' gets an empty value. Only dollList
     * is URL-decoded here; other values stay encoded until postJsonRequest decodes the whole
     * string. A null body gives "", and an I/O or JSON failure gives "error params".
     */
    private String paramsToJson(YHQQQ body){
        try {
            QH_2 bodyCollector=new QH_2();
            if(body!=null){
                body.writeTo(bodyCollector);
                String requestStr=bodyCollector.QYHQlQlQQ();
                JSONObject jsonObject=new JSONObject();
                String []paramArray=requestStr.split("&");
                for(int i=0;i<paramArray.length;i++) {
                    String[] kvArray = paramArray[i].split("=");
                    String value = "";
                    if (kvArray.length > 1) {
                        value = kvArray[1];
                    }
                    //dollList 是 URL 编码后的 JSON 数组字符串，这里转换为 JSONArray
                    if (kvArray[0].equals("dollList")){
                        value= URLDecoder.decode(value,"UTF-8");
                        JSONArray valueArray= new JSONArray(value);
                        jsonObject.put(kvArray[0],valueArray);
                    }else{
                        jsonObject.put(kvArray[0],value);
                    }

                }
                return jsonObject.toString();
            }
            return "";
        } catch (IOException |JSONException e) {
            return "error params";
        }

    }

    private YhY postJsonRequest(YhY request){
        YHQQQ body=request.hQHlQH();
        String bodyStr = paramsToJson(body);
        AppLogger.log("url",request.hQhlhhHH());
        try {
            AppLogger.log("body", URLDecoder.decode(bodyStr,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String headKey = buildCommonParams();
        YhY newRequest= null;
        try {
            // Removes any existing Content-type header before adding the JSON one, so exactly one
            // is sent, and attaches the common parameters as headKey. For example, the form
            // "name=a%20b" becomes the body {"name":"a b"}.
            newRequest = request.HhhlQYY().HlQlll("Content-type").QHY("Content-type","application/json;charset=UTF-8").QHY("headKey",headKey).lYQQY(
                    YHQQQ.create(HQlh.Yllll("application/json;charset=UTF-8"), URLDecoder.decode(bodyStr,"UTF-8"))
            ).hHlYhY();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return newRequest;
    }




    /**
     * Builds the headKey value from the current user's uid and loginKey, the app version, channel,
     * imei and app code, plus the fixed osType 0 and customerId 88. A failure while filling it is
     * swallowed, so the keys added before the failure are still returned.
     */
    public String buildCommonParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", UserInfoManager.getInstance().getUid());
            jsonObject.put("loginKey", UserInfoManager.getInstance().getLoginKey());
            jsonObject.put("osType", 0);
            jsonObject.put("version", DeviceInfo.getVersionName(CommonApplication.getInstance()));
            jsonObject.put("channel", DeviceInfo.getChannel(CommonApplication.getInstance()));
            jsonObject.put("imei", DeviceInfo.getImei(CommonApplication.getInstance()));
            jsonObject.put("appCode", DeviceInfo.getAppCode(CommonApplication.getInstance()));
            jsonObject.put("customerId", 88);
        } catch (Exception e) {
        }
        return jsonObject.toString();
    }



}
