/*
 * Stand-in for the app's game backend (the server that keeps accounts and coins and commands the
 * real claw machines). It is an HTTP server on 127.0.0.1 built on the JDK's
 * com.sun.net.httpserver, with all state in memory (ServerState), and it answers the paths the
 * app calls (ApiUrls constants, the Retrofit interfaces) in the envelope the app reads:
 *   {"state": bool, "result": int, "msg": String, "data": ...}
 * plus the top-level fields some replies carry (uid, loginKey, user, register...). Answers are
 * computed from the state; nothing is a canned reply.
 *
 * How outside host names reach this machine (the setting): the server doubles as an HTTP proxy.
 * A proxied request arrives in absolute form ("POST http://backup.config.example/api/appcnf/list")
 * and is routed by its path like any other, whatever the host. start() sets the JVM proxy
 * properties http.proxyHost=127.0.0.1 / http.proxyPort=PORT, and https.* the same: the JDK
 * server drops a CONNECT, so TLS to an outside host fails here instead of leaving the machine. OkHttp (through ProxySelector) and
 * HttpURLConnection both honour them; 127.0.0.1 itself is in the default http.nonProxyHosts, so
 * the base URL this server hands out in the config ("http.api") is reached directly. No host
 * literal of the app is edited, and no run reaches a real outside address. A JVM that talks to a
 * server started in another process sets the same properties itself
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT).
 *
 * Port: system property stub.server.port or environment STUB_SERVER_PORT; otherwise a free port.
 *
 * Requests: the headKey header (JSON with uid and loginKey, from RequestInterceptor) and the
 * parameters of the query string and of the body, which may be JSON (the interceptor turns form
 * fields into a JSON object of strings) or form-encoded. Req merges them.
 *
 * Adding an endpoint: StubServer.route("api/some/path", req -> ...) in a *Endpoints class whose
 * register() is called from install(); a handler returns a Reply (envelope), or a Raw (bytes).
 * Endpoints so far: see AccountEndpoints.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One endpoint: turns a request into a Reply or Raw. */
    interface Endpoint {
        Object handle(Req req) throws Exception;
    }

    private static final Map<String, Endpoint> ROUTES = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static String baseUrl;

    private StubServer() {
    }

    /** Registers a handler for a path given without leading '/', e.g. "api/appcnf/list". */
    static void route(String path, Endpoint endpoint) {
        ROUTES.put(path, endpoint);
    }

    private static void install() {
        AccountEndpoints.register();
        UserEndpoints.register();
        LoginEndpoints.register();
        ImEndpoints.register();
        RankEndpoints.register();
        GameEndpoints.register();
        ArcadeEndpoints.register();
        OtherEndpoints.register();
        PkEndpoints.register();
        PayEndpoints.register();
        InviteEndpoints.register();
        DollEndpoints.register();
    }

    /**
     * Starts the server once (later calls return the same URL), points the JVM's HTTP proxy at it
     * and returns the base URL "http://127.0.0.1:PORT/".
     */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            install();
            HttpServer s = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), configuredPort()), 64);
            s.createContext("/", StubServer::serve);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            int port = s.getAddress().getPort();
            baseUrl = "http://127.0.0.1:" + port + "/";
            for (String scheme : new String[]{"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", String.valueOf(port));
            }
            // The rooms' latency ping names a fixed address: this setting points it at this machine.
            System.setProperty("app.ping.host", "127.0.0.1");
            log("listening on " + baseUrl + " (also the JVM's HTTP proxy)");
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    /** The base URL once started, else null. */
    static String baseUrl() {
        return baseUrl;
    }

    /** The last SMS check code the stand-in "sent" to a number (tests read it here), or null. */
    public static String lastSmsCode(String number) {
        return ServerState.get().lastSmsCode(number);
    }

    private static int configuredPort() {
        String p = System.getProperty("stub.server.port");
        if (p == null || p.isEmpty()) {
            p = System.getenv("STUB_SERVER_PORT");
        }
        return p == null || p.isEmpty() ? 0 : Integer.parseInt(p.trim());
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            Endpoint endpoint = ROUTES.get(path);
            Object out;
            if (endpoint == null) {
                out = Reply.fail(404, "no such endpoint: " + path);
            } else {
                Req req = Req.read(ex, path);
                synchronized (ServerState.get()) {
                    out = endpoint.handle(req);
                }
            }
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                send(ex, 200, raw.contentType, raw.bytes);
                log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + raw.contentType);
            } else {
                String json = Json.write(((Reply) out).map);
                send(ex, endpoint == null ? 404 : 200, "application/json;charset=UTF-8",
                        json.getBytes(StandardCharsets.UTF_8));
                log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + json);
            }
        } catch (Exception e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            String json = Json.write(Reply.fail(500, "服务器错误: " + e.getMessage()).map);
            send(ex, 500, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    /** A reply in the app's envelope; with() adds further top-level fields. */
    static final class Reply {
        final Map<String, Object> map = new LinkedHashMap<>();

        private Reply(boolean state, int result, String msg, Object data) {
            map.put("state", state);
            map.put("result", result);
            map.put("msg", msg);
            map.put("data", data);
        }

        static Reply ok(Object data) {
            return new Reply(true, 0, "", data);
        }

        static Reply ok(String msg, Object data) {
            return new Reply(true, 0, msg, data);
        }

        static Reply fail(int result, String msg) {
            return new Reply(false, result, msg, null);
        }

        Reply data(Object data) {
            map.put("data", data);
            return this;
        }

        Reply with(String key, Object value) {
            map.put(key, value);
            return this;
        }
    }

    /** A non-JSON answer (pages, images). */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request: its parameters (query, then body) and the headKey fields. */
    static final class Req {
        final String path;
        final Map<String, Object> params = new LinkedHashMap<>();
        final Map<String, Object> head = new LinkedHashMap<>();

        private Req(String path) {
            this.path = path;
        }

        @SuppressWarnings("unchecked")
        static Req read(HttpExchange ex, String path) throws IOException {
            Req r = new Req(path);
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                form(query, r.params);
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                r.params.putAll((Map<String, Object>) Json.parse(body));
            } else if (!body.isEmpty()) {
                form(body, r.params);
            }
            String headKey = ex.getRequestHeaders().getFirst("headKey");
            if (headKey != null && headKey.trim().startsWith("{")) {
                r.head.putAll((Map<String, Object>) Json.parse(headKey.trim()));
            }
            return r;
        }

        private static void form(String s, Map<String, Object> into) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        /** A parameter as text ("" when absent). */
        String str(String name) {
            Object v = params.get(name);
            return v == null ? "" : String.valueOf(v).trim();
        }

        /** A numeric parameter (numbers and numeric strings), or def. */
        long lng(String name, long def) {
            return toLong(params.get(name), def);
        }

        int integer(String name, int def) {
            return (int) lng(name, def);
        }

        /** uid from the parameters, else from headKey. */
        long uid() {
            long uid = lng("uid", 0);
            return uid != 0 ? uid : toLong(head.get("uid"), 0);
        }

        /** loginKey from the parameters, else from headKey. */
        String loginKey() {
            String key = str("loginKey");
            if (key.isEmpty() && head.get("loginKey") != null) {
                key = String.valueOf(head.get("loginKey"));
            }
            return key;
        }

        private static long toLong(Object v, long def) {
            if (v instanceof Number) {
                return ((Number) v).longValue();
            }
            if (v == null) {
                return def;
            }
            try {
                return Long.parseLong(String.valueOf(v).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }
}
