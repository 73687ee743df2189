package com.module.other;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubs.server.StubServer;

/**
 * Test support of the rtJ tests: what happens outside this device, done on the stand-in server
 * directly (the second account's phone sending a chat message, the game server sending a push).
 */
public final class StandIn {
    private StandIn() {
    }

    /** POSTs form fields (name, value, name, value...) to a stand-in path; returns the reply text. */
    public static String post(String path, Object... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < fields.length; i += 2) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(fields[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(fields[i + 1]), StandardCharsets.UTF_8));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start() + path).openConnection(Proxy.NO_PROXY);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in call " + path + " failed", e);
        }
    }
}
