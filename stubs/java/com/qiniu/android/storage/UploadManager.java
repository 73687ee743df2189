/*
 * Stand-in for the Qiniu upload SDK (com.qiniu.android.storage.UploadManager): put sends the file
 * with its key, the upload token and the "x:" parameters to the stand-in storage, which is the
 * stand-in game server (POST <http.api>qiniu/upload, JSON with the file as base64; see
 * stubs/server/ImEndpoints). It runs on its own thread, like the SDK, and calls the handler there
 * with the storage's answer ({"key","hash"} or {"error"}).
 */
package com.qiniu.android.storage;

import com.module.common.user.UserInfoManager;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

public final class UploadManager {
    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        Thread t = new Thread(() -> upload(file, key, token, handler, options), "qiniu-upload");
        t.setDaemon(true);
        t.start();
    }

    private void upload(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        JSONObject answer = null;
        int status = -1;
        String error = null;
        try {
            JSONObject body = new JSONObject();
            body.put("key", key);
            body.put("token", token);
            body.put("file", Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
            if (options != null) {
                for (Map.Entry<String, String> p : options.params.entrySet()) {
                    body.put(p.getKey(), p.getValue());
                }
                if (options.mimeType != null) {
                    body.put("mimeType", options.mimeType);
                }
            }
            String base = UserInfoManager.getInstance().getAppCnf().getBaseUrl();
            HttpURLConnection c = (HttpURLConnection) new URL(base + config.zone.getUploadPath()).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                in.close();
            }
            answer = new JSONObject(buf.toString("UTF-8"));
            if (answer.has("error")) {
                error = answer.optString("error");
            }
        } catch (Exception e) {
            error = e.toString();
        }
        handler.complete(key, new ResponseInfo(status, error), answer);
    }
}
