/*
 * Rewrites every POST passing through the interceptor chain from form-encoded key=value pairs into
 * a JSON body, and logs each request URL and response text. intercept handles each call. POST
 * requests go through postJsonRequest, which builds the body with paramsToJson and the headKey
 * header with buildCommonParams. The response body is then read in full and logged. The response
 * is returned wrapped around a new body holding the same text, so the caller still receives its
 * content.
 */
package app.net.intercept;

import okhttp3.MediaType;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.Buffer;

import app.core.common.util.AppLogger;
import app.base.common.util.DeviceInfo;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestInterceptor implements Interceptor {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    //在对OkHttpClient设置拦截器后，每次的网络请求都会走到这个地方
    @Override
    @NotNull
    public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String method = request.method();
        // Only POST is converted; other methods go on unchanged and get no headKey header.
        if (method.equals("POST")){
            request =  postJsonRequest(request);
            if (request == null) {
                throw new IOException("Could not convert POST body to JSON");
            }
        }
        Response response = chain.proceed(request);
        if (response.body() != null) {
            response.body().contentType();
            // The whole body is held in memory as text here, and the response returned below
            // carries a new body built from this text, tagged JSON_MEDIA_TYPE whatever the server
            // sent.
            String content = response.body().string();
            AppLogger.log("url",request.url());
            AppLogger.log("result",content);
            ResponseBody responseBody = ResponseBody.create(JSON_MEDIA_TYPE,content);
            return response.newBuilder().body(responseBody).build();
        } else {
            return response;
        }
    }

    /**
     * Turns a form body such as "a=1&dollList=%5B1%5D" into {"a":"1","dollList":[1]} by splitting
     * pairs on '&' and key from value on '='. A key with no '=' gets an empty value. Only dollList
     * is URL-decoded here; other values stay encoded until postJsonRequest decodes the whole
     * string. A null body gives "", and an I/O or JSON failure gives null.
     */
    private String paramsToJson(RequestBody body){
        try {
            Buffer bodyCollector=new Buffer();
            if(body!=null){
                body.writeTo(bodyCollector);
                String requestStr=bodyCollector.readUtf8();
                JSONObject jsonObject=new JSONObject();
                String []paramArray=requestStr.split("&");
                for(int i=0;i<paramArray.length;i++) {
                    String[] kvArray = paramArray[i].split("=");
                    String value = "";
                    if (kvArray.length > 1) {
                        value = URLDecoder.decode(kvArray[1], "UTF-8").replace("%", "%25").replace("+", "%2B"); // the whole body is decoded again below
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
            return null;
        }

    }

    private Request postJsonRequest(Request request){
        RequestBody body=request.body();
        String bodyStr = paramsToJson(body);
        if (bodyStr == null) {
            return null;
        }
        AppLogger.log("url",request.url());
        try {
            AppLogger.log("body", URLDecoder.decode(bodyStr,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String headKey = buildCommonParams();
        Request newRequest= null;
        try {
            // Removes any existing Content-type header before adding the JSON one, so exactly one
            // is sent, and attaches the common parameters as headKey. For example, the form
            // "name=a%20b" becomes the body {"name":"a b"}.
            newRequest = request.newBuilder().removeHeader("Content-type").addHeader("Content-type","application/json;charset=UTF-8").addHeader("headKey",headKey).post(
                    RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), URLDecoder.decode(bodyStr,"UTF-8"))
            ).build();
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
            jsonObject.put("imei", DeviceInfo.getDeviceId(CommonApplication.getInstance()));
            jsonObject.put("appCode", DeviceInfo.getAppCode(CommonApplication.getInstance()));
            jsonObject.put("customerId", 88);
        } catch (Exception e) {
        }
        return jsonObject.toString();
    }



}
