/*
 * Part of the stand-in game server (see StubServer): what the settings and other screens call
 * (com.module.other). Paths are relative to the base URL; the user is the signed-in one
 * of the uid/loginKey parameters or of the headKey header.
 *
 *   api/app/version           version (versionName), versionCode, channel (SettingModel; MainModel sends
 *                                 imei instead of version: headKey's version stands)  -> envelope + versionInfo (null when the
 *                                 sent version is not older than the latest one, or unknown), patch,
 *                                 aboutUs {version, des, qrCode, qrCodeDes, wxId, wxIdTag}
 *   api/user/account/cancel   -> records the cancellation request (kept while the account is not used
 *                                 again); the reply is the plain envelope
 *   api/user/request/submit   phone, nickName (contact), cancel (1 = cancel the account), reason (the
 *                                 feedback text) -> kept in the feedback list; 90 empty text
 *   api/user/young/set        young (1 on, 0 off), password (4 characters) -> the user's young flag;
 *                                 91 bad password length, 92 already in that mode, 93 wrong password
 *   api/jp/list               type (1, 2, 3, 4, 7, 9) -> data: the user's JP rewards of that category
 *                                 [{id, price, mcType, addTime, operate, prizeTime, combine, combineTime,
 *                                 prize, busId}], newest first
 *   api/jp/claim              id -> marks the reward claimed (operate 1, prizeTime now) and adds its
 *                                 prize to the user's coins; 94 no such reward, 95 already claimed
 *   api/stat/click            type -> counts taps of tracked entries
 *   html/about/qrcode.png     the about screen's QR picture
 *   download/app-{latestVersionName}.apk  the offered version's APK (latestFileSize zero bytes)
 *   api/html/perm|psdk|/phow/{appId}/{channel}  the privacy screen's pages (permissions, partners,
 *                                 guide), for appId com.telvavik.app and channel official
 *
 * JP rewards are what the machines' jackpots paid the user: each user gets a few in each category
 * the first time the list is asked for (drawn at random), and claims change them.
 */
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.server.ServerState.User;
import stubs.server.StubServer.Raw;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

public final class OtherEndpoints {

    private OtherEndpoints() {
    }

    /** JP categories of the reward screen's tabs. */
    static final int[] JP_TYPES = {1, 2, 3, 4, 7, 9};

    /** The newest app version the server offers. */
    static String latestVersionName = "1.1.0";
    static int latestVersionCode = 2;
    static int latestUpdateType = 0;
    static long latestFileSize = 25_165_824L;
    static String latestUpdateContent = "1. 新增 JP 奖励页\n2. 优化视频播放\n3. 修复已知问题";

    static final class Jp {
        int id;
        int type;
        int price;
        int mcType;
        long addTime;
        int operate;
        long prizeTime;
        int combine;
        long combineTime;
        int prize;
        int busId;
    }

    static final class Feedback {
        final long uid;
        final String phone;
        final String contact;
        final int cancel;
        final String text;
        final long time;

        Feedback(long uid, String phone, String contact, int cancel, String text) {
            this.uid = uid;
            this.phone = phone;
            this.contact = contact;
            this.cancel = cancel;
            this.text = text;
            this.time = System.currentTimeMillis();
        }
    }

    static final Map<Long, List<Jp>> jps = new HashMap<>();
    static final Map<Long, String> youngPasswords = new HashMap<>();
    static final Map<Long, Long> cancelRequests = new LinkedHashMap<>();
    static final List<Feedback> feedbacks = new ArrayList<>();
    static final Map<Integer, Integer> clicks = new HashMap<>();
    private static int nextJpId = 1;

    static void register() {
        StubServer.route("api/app/version", OtherEndpoints::version);
        StubServer.route("api/user/account/cancel", OtherEndpoints::cancelAccount);
        StubServer.route("api/user/request/submit", OtherEndpoints::submitRequest);
        StubServer.route("api/user/young/set", OtherEndpoints::setYoung);
        StubServer.route("api/jp/list", OtherEndpoints::jpList);
        StubServer.route("api/jp/claim", OtherEndpoints::jpClaim);
        StubServer.route("api/stat/click", OtherEndpoints::click);
        StubServer.route("html/about/qrcode.png", req -> qrPicture());
        StubServer.route("download/app-" + latestVersionName + ".apk",
                req -> new Raw("application/vnd.android.package-archive", new byte[(int) latestFileSize]));
        String app = "com.telvavik.app/official";
        StubServer.route("api/html/perm/" + app, req -> page("应用权限说明", permissionPage()));
        StubServer.route("api/html/psdk/" + app, req -> page("接入合作方目录", partnerPage()));
        StubServer.route("api/html//phow/" + app, req -> page("指引说明", guidePage()));
    }

    /** Whether the user asked for the account to be cancelled (tests read it here). */
    public static boolean cancelRequested(long uid) {
        synchronized (ServerState.get()) {
            return cancelRequests.containsKey(uid);
        }
    }

    /** The text of the user's latest feedback, or null (tests read it here). */
    public static String lastFeedback(long uid) {
        synchronized (ServerState.get()) {
            for (int i = feedbacks.size() - 1; i >= 0; i--) {
                if (feedbacks.get(i).uid == uid) {
                    return feedbacks.get(i).text;
                }
            }
            return null;
        }
    }

    private static ServerState st() {
        return ServerState.get();
    }

    /** Compares dotted version names by number: -1, 0 or 1. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseOr(x[i]) : 0;
            int q = i < y.length ? parseOr(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseOr(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Object version(Req req) {
        // MainModel sends no version: the one in headKey (every call's common fields) stands.
        String version = req.params.containsKey("version") || !req.head.containsKey("version")
                ? req.str("version") : String.valueOf(req.head.get("version"));
        int code = req.integer("versionCode", 0);
        boolean older = !version.isEmpty() ? compareVersions(version, latestVersionName) < 0
                : code > 0 && code < latestVersionCode;
        Map<String, Object> info = null;
        if (older) {
            info = new LinkedHashMap<>();
            info.put("versionName", latestVersionName);
            info.put("versionCode", latestVersionCode);
            info.put("updateType", latestUpdateType);
            info.put("downloadUrl", StubServer.baseUrl() + "download/app-" + latestVersionName + ".apk");
            info.put("fileSize", latestFileSize);
            info.put("updateContent", latestUpdateContent);
        }
        Map<String, Object> about = new LinkedHashMap<>();
        about.put("version", "当前版本 " + (version.isEmpty() ? latestVersionName : version));
        about.put("des", "远程抓娃娃：在手机上操控真实的娃娃机，抓中的娃娃包邮到家。");
        about.put("qrCode", StubServer.baseUrl() + "html/about/qrcode.png");
        about.put("qrCodeDes", "扫码关注官方公众号");
        about.put("wxId", "telvavik_official");
        about.put("wxIdTag", "客服微信");
        return Reply.ok(null).with("versionInfo", info).with("patch", 0).with("aboutUs", about);
    }

    private static Object cancelAccount(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        cancelRequests.put(u.uid, System.currentTimeMillis());
        StubServer.log("account " + u.uid + " asked to be cancelled");
        return Reply.ok("注销申请已提交", null);
    }

    private static Object submitRequest(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        String text = req.str("reason");
        int cancel = req.integer("cancel", 0);
        if (text.isEmpty() && cancel != 1) {
            return Reply.fail(90, "请输入需要反馈的内容");
        }
        feedbacks.add(new Feedback(u.uid, req.str("phone"), req.str("nickName"), cancel, text));
        if (cancel == 1) {
            cancelRequests.put(u.uid, System.currentTimeMillis());
        }
        StubServer.log("feedback " + feedbacks.size() + " from " + u.uid + ": " + text);
        return Reply.ok("提交成功", null);
    }

    private static Object setYoung(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        int young = req.integer("young", -1);
        String password = req.str("password");
        if (password.length() != 4) {
            return Reply.fail(91, "请输入4位密码");
        }
        if (young == 1) {
            if (u.young == 1) {
                return Reply.fail(92, "青少年模式已开启");
            }
            u.young = 1;
            youngPasswords.put(u.uid, password);
            return Reply.ok("青少年模式已开启", null);
        }
        if (young == 0) {
            if (u.young != 1) {
                return Reply.fail(92, "青少年模式未开启");
            }
            if (!password.equals(youngPasswords.get(u.uid))) {
                return Reply.fail(93, "密码错误");
            }
            u.young = 0;
            youngPasswords.remove(u.uid);
            return Reply.ok("青少年模式已关闭", null);
        }
        return Reply.fail(91, "参数错误");
    }

    /** The user's JP rewards, drawn the first time they are asked for. */
    private static List<Jp> jpsOf(long uid) {
        List<Jp> list = jps.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000;
            java.util.Random r = st().random;
            for (int type : JP_TYPES) {
                int n = 1 + r.nextInt(3);
                for (int i = 0; i < n; i++) {
                    Jp jp = new Jp();
                    jp.id = nextJpId++;
                    jp.type = type;
                    jp.mcType = r.nextInt(3);
                    jp.busId = 1 + r.nextInt(30);
                    jp.price = (1 + r.nextInt(5)) * 10;
                    jp.prize = jp.price * (10 + r.nextInt(40));
                    jp.addTime = now - r.nextInt(7 * 24 * 3600);
                    list.add(jp);
                }
            }
            jps.put(uid, list);
        }
        return list;
    }

    private static Map<String, Object> jpJson(Jp jp) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", jp.id);
        m.put("price", jp.price);
        m.put("mcType", jp.mcType);
        m.put("addTime", jp.addTime);
        m.put("operate", jp.operate);
        m.put("prizeTime", jp.prizeTime);
        m.put("combine", jp.combine);
        m.put("combineTime", jp.combineTime);
        m.put("prize", jp.prize);
        m.put("busId", jp.busId);
        return m;
    }

    private static Object jpList(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        int type = req.integer("type", 0);
        List<Jp> of = new ArrayList<>();
        for (Jp jp : jpsOf(u.uid)) {
            if (jp.type == type) {
                of.add(jp);
            }
        }
        of.sort((a, b) -> Long.compare(b.addTime, a.addTime));
        List<Object> data = new ArrayList<>();
        for (Jp jp : of) {
            data.add(jpJson(jp));
        }
        return Reply.ok(data);
    }

    private static Object jpClaim(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        int id = req.integer("id", 0);
        for (Jp jp : jpsOf(u.uid)) {
            if (jp.id == id) {
                if (jp.operate == 1) {
                    return Reply.fail(95, "该奖励已领取");
                }
                jp.operate = 1;
                jp.prizeTime = System.currentTimeMillis() / 1000;
                u.coin += jp.prize;
                return Reply.ok("领取成功，获得" + jp.prize + "币", null);
            }
        }
        return Reply.fail(94, "奖励不存在");
    }

    private static Object click(Req req) {
        int type = req.integer("type", 0);
        clicks.merge(type, 1, Integer::sum);
        return Reply.ok(null);
    }

    private static Object qrPicture() throws IOException {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 160, 160);
        g.setColor(Color.BLACK);
        // A pattern drawn from the official account id, so the picture stands for that id.
        int seed = "telvavik_official".hashCode();
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                boolean corner = (x < 4 && y < 4) || (x > 11 && y < 4) || (x < 4 && y > 11);
                if (corner || ((seed >> ((x * 7 + y * 3) % 31)) & 1) == 1) {
                    g.fillRect(x * 10, y * 10, 10, 10);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw("image/png", out.toByteArray());
    }

    private static String permissionPage() {
        return "<ul><li>网络：连接游戏服务器与直播视频</li><li>存储：缓存图片与视频</li>"
                + "<li>麦克风：聊天中的语音消息（使用时询问）</li><li>通知：系统消息与发货提醒"
                + "（可在“个人信息收集设置”中关闭）</li></ul>";
    }

    private static String partnerPage() {
        return "<ul><li>微信开放平台：微信登录与分享</li><li>推送服务：系统消息送达</li>"
                + "<li>视频服务：房间直播画面</li></ul>";
    }

    private static String guidePage() {
        int on = 0;
        for (User u : st().users.values()) {
            on += u.young;
        }
        return "<p>在“设置 &gt; 隐私设置”中可查看政策、管理个人信息收集；在“设置 &gt; 账号与安全”中可修改密码或注销账号。</p>"
                + "<p>青少年模式可在“设置 &gt; 青少年模式”中开启（当前已开启的账号：" + on + "）。</p>";
    }

    private static Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return new Raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
