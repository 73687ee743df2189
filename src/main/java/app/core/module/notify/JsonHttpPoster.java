/*
 * Posts a JSON body to the configured base URL plus a fixed path and returns the response text.
 * postJson builds the body from a parameter map and an optional watch id list. sendRequest checks
 * connectivity and drives the exchange, using openConnection3, which applyHeaders decorates with a
 * JSON identity header. The connection lives in a shared field, so each step acts on whichever
 * connection was opened last. Every failure path returns an empty string instead of throwing.
 */
package app.core.module.notify;

import lib.core.base.config.AppConfig;
import app.core.common.net.api.ApiUrls;
import app.base.network.http.CodecUtil;
import app.base.network.http.HttpPostRequest;
import app.core.common.prefs.PreferenceHelper;
import app.core.lib.util.AppUtils;

import android.content.Context;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonHttpPoster {
    private HttpURLConnection connection;
    private Context context;

    public JsonHttpPoster(Context context) {
        this.context = context;
    }

    /**
     * Gathers uid, login key, gender, version, channel, imei and app code from stored values into
     * one JSON object; if a put throws, the keys added before it are still returned.
     */
    private String buildHeaderJson() {
        JSONObject headerJson = new JSONObject();
        try {
            headerJson.put("uid", PreferenceHelper.getLong(context, "uid", 0L));
            headerJson.put("loginKey", PreferenceHelper.getString(context, "loginKey", ""));
            headerJson.put("gender", PreferenceHelper.getInt(context, "gender", 0));
            headerJson.put("osType", 0);
            headerJson.put("version", PreferenceHelper.getInt(context, "version", 1));
            headerJson.put("channel", PreferenceHelper.getString(context, "channel", ""));
            headerJson.put("imei", PreferenceHelper.getString(context, "imei", ""));
            headerJson.put("appCode", PreferenceHelper.getString(context, "appcode", ""));
        } catch (Exception ex) {
        }

        return headerJson.toString();
    }

    private void applyHeaders() {
        String headKey = "headKey = " + buildHeaderJson();
        connection.setRequestProperty("headKey", buildHeaderJson());
    }

    /**
     * The new connection is assigned to the field before applyHeaders runs, because applyHeaders
     * reads that field rather than a parameter.
     */
    private HttpURLConnection openConnection3() throws Throwable {
        AppConfig appCnf = UserInfoManager.getInstance().getAppCnf();
        String path = appCnf.getBaseUrl() + ApiUrls.POST_PATH;
        URL url = new URL(path);
        connection = (HttpURLConnection) url.openConnection();
        connection.setDoInput(true);
        connection.setDoOutput(true);
        // Both timeouts are in milliseconds, so a stalled connect or read fails after four seconds
        // and ends up as an empty result.
        connection.setConnectTimeout(4000);
        connection.setReadTimeout(4000);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");
        connection.setInstanceFollowRedirects(true);
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Charset", "UTF-8");
        connection.setRequestProperty("Content-Type", "application/json");
        applyHeaders();

        return connection;
    }

    /**
     * Returns the body of a 200 response as UTF-8 text. It returns an empty string when offline,
     * on any other status, or on any thrown error, and the finally block still closes the streams
     * and disconnects.
     */
    private String sendRequest(byte[] jsonBytes) {
        boolean networkAvailable = AppUtils.isNetworkAvailable(CommonApplication.getInstance());
        String result = "";
        if (!networkAvailable) {
            return "";
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        HttpURLConnection previous = null;
        try {
            String contentType;
            // WAP gateways answer with a wml page first; reconnect until the real response comes
            do {
                if (previous != null) {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                        outputStream = null;
                    }
                    previous.disconnect();
                }
                // Each pass opens a fresh connection and writes the full body again, since one
                // HttpURLConnection carries a single request.
                connection = openConnection3();
                previous = connection;
                if (jsonBytes != null) {
                    String str = "length = " + String.valueOf(jsonBytes.length);
                    // Content-Length comes from the byte count, so a 120-byte body declares 120;
                    // when jsonBytes is null, no body or length is written.
                    connection.setRequestProperty("Content-Length", String.valueOf(jsonBytes.length));
                    outputStream = connection.getOutputStream();
                    outputStream.write(jsonBytes);
                    outputStream.flush();
                }
                // Reading a header field sends the request and waits for the response, so this is
                // where the exchange actually happens.
                contentType = connection.getHeaderField("Content-Type");
            } while (contentType != null && contentType.startsWith("text/vnd.wap.wml"));
            if (connection.getResponseCode() == 200) {
                inputStream = connection.getInputStream();
                result = CodecUtil.readUtf8Stream(inputStream);
            }
        } catch (Throwable e) {
            return "";
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null)
                connection.disconnect();
        }
        return result;
    }

    /**
     * Null map values are left out of the body, and watch_ids is added only for a non-empty list,
     * so an empty list and a null list produce the same JSON.
     */
    public String postJson(Map<String, Object> params, List<String> watchIds) {
        JSONObject jsonArray = new JSONObject();
        byte[] jsonBytes = null;
        try {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                Object v = param.getValue();
                if (v != null) {
                    jsonArray.put(param.getKey(), v);
                }
            }

            if (watchIds != null) {
                int watchIdSize = watchIds.size();
                if (watchIdSize > 0) {
                    JSONArray watchIdsJson = new JSONArray();
                    for (int i = 0; i < watchIdSize; i++) {
                        watchIdsJson.put(watchIds.get(i));
                    }
                    jsonArray.put("watch_ids", watchIdsJson);
                }
            }

            // getBytes uses the platform default charset. If building the JSON throws, for example
            // because params is null, jsonBytes stays null and the POST is sent with no body.
            jsonBytes = jsonArray.toString().getBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sendRequest(jsonBytes);
    }

    public HttpPostRequest request;
}
