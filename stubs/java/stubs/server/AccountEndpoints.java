/*
 * Part of the stand-in game server (see StubServer): what the app's start path and account
 * screens call. Paths are relative to the base URL; parameters by name (aliases in brackets):
 *
 *   api/appcnf/list             cnfChannel [channel]          -> data: the config keys AppCnfResponseCallback
 *                                                                reads ("http.api" = this server's base URL,
 *                                                                "html.url", "share.url", "im.url", ...)
 *   api/user/login/key          uid, loginKey (auto-login)     -> login reply (below) or result 2
 *   api/user/tab/update         uid, loginKey                  -> data: {tagH}
 *   api/phone/checkcode/send    number [phone], code, checkCodeType (1 register, 2 bind, 3 reset), imei
 *                                                             -> data: {exchange: 1 when the number belongs to
 *                                                                another account, else 0}; the code goes to the log
 *   api/phone/user/login        number [phone], pwd [password], vCode [checkCode] (captcha)
 *                                                             -> login reply; 76 wrong password, 716 captcha
 *                                                                needed, 717 wrong captcha (data = captcha image URL)
 *   api/phone/user/register     number [phone], pwd [password], code, checkCode [checkNum], channel
 *                                                             -> login reply with register 1
 *   api/phone/user/password/reset number [phone], pwd [password], code, checkCode [checkNum], channel
 *   api/phone/user/bind         uid, loginKey, number, checkCode (ApiUrls.BIND_PHONE)
 *   api/phone/user/record/trans number, checkCode + headKey (TransferApi): moves the caller's coins to the
 *                                                                account owning the number and signs in to it
 *   api/phone/captcha/img       number                         -> PNG of the pending captcha
 *   html/agreement.html[?privacy=1], html/notice.html       -> pages
 *
 * Login reply (LoginInfoBean): {"state":true,"result":0,"msg":..,"data":null,"uid":..,"loginKey":..,
 *   "register":0|1, "user":{"uid","name","head","coin","phone","gender","level","young","loginKey"},
 *   "certificate":0|1|2, "adQuota":n, "showCWay":[pay channels]}.
 * Failure codes: 2 not signed in / expired, 70 bad phone number, 71 wrong or expired SMS code,
 * 72 number already registered, 73 SMS asked again too soon, 74 number bound to another account,
 * 75 no account with that number, 77 password too short.
 */
package stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.server.ServerState.Sms;
import stubs.server.ServerState.User;
import stubs.server.StubServer.Raw;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register() {
        StubServer.route("api/appcnf/list", AccountEndpoints::config);
        StubServer.route("api/user/login/key", AccountEndpoints::loginByKey);
        StubServer.route("api/user/tab/update", AccountEndpoints::tabUpdate);
        StubServer.route("api/phone/checkcode/send", AccountEndpoints::sendCheckCode);
        StubServer.route("api/phone/user/login", AccountEndpoints::phoneLogin);
        StubServer.route("api/phone/user/register", AccountEndpoints::register);
        StubServer.route("api/phone/user/password/reset", AccountEndpoints::resetPassword);
        StubServer.route("api/phone/user/bind", AccountEndpoints::bindPhone);
        StubServer.route("api/phone/user/record/trans", AccountEndpoints::transfer);
        StubServer.route("api/phone/captcha/img", AccountEndpoints::captchaImage);
        StubServer.route("html/agreement.html", AccountEndpoints::agreementPage);
        StubServer.route("html/notice.html", AccountEndpoints::noticePage);
    }

    private static ServerState st() {
        return ServerState.get();
    }

    static Reply notSignedIn() {
        return Reply.fail(2, "登录已过期，请重新登录");
    }

    /** The signed-in caller (uid and loginKey of the parameters or of headKey), or null. */
    static User caller(Req req) {
        return st().auth(req.uid(), req.loginKey());
    }

    private static String number(Req req) {
        String n = req.str("number");
        return n.isEmpty() ? req.str("phone") : n;
    }

    private static String password(Req req) {
        String p = req.str("pwd");
        return p.isEmpty() ? req.str("password") : p;
    }

    private static String checkCode(Req req) {
        String c = req.str("checkCode");
        return c.isEmpty() ? req.str("checkNum") : c;
    }

    private static boolean isPhone(String n) {
        return n.matches("1\\d{10}");
    }

    static Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("name", u.name);
        m.put("head", u.head);
        m.put("coin", u.coin);
        m.put("phone", u.phone == null ? "" : u.phone);
        m.put("gender", u.gender);
        m.put("level", u.level);
        m.put("young", u.young);
        m.put("loginKey", u.loginKey);
        return m;
    }

    static Reply loginReply(User u, String msg, boolean registered) {
        return Reply.ok(msg, null)
                .with("uid", u.uid)
                .with("loginKey", u.loginKey)
                .with("register", registered ? 1 : 0)
                .with("user", userJson(u))
                .with("certificate", u.certificate)
                .with("adQuota", st().adQuota)
                .with("showCWay", st().payChannels);
    }

    private static Object config(Req req) {
        String base = StubServer.baseUrl();
        ServerState s = st();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("http.api", base);
        d.put("html.url", base + "html/");
        d.put("share.url", base + "html/download.html");
        d.put("download.url", base + "html/download.html");
        d.put("pay.referer", base);
        d.put("app.id", "wxstubappid");
        d.put("app.secret", "stubsecret");
        d.put("im.url", System.getProperty("stub.im.url", "tcp://127.0.0.1:1883"));
        d.put("cnt", s.configCount);
        d.put("qq.group", "10000");
        d.put("qq.group.android", "10000");
        d.put("qq.qrcode", base + "html/qq.png");
        d.put("show.shop", s.showShop);
        d.put("wawaduo.third.pay", s.thirdPay);
        String channel = req.str("cnfChannel").isEmpty() ? req.str("channel") : req.str("cnfChannel");
        d.put("channel", channel);
        return Reply.ok(d);
    }

    private static Object loginByKey(Req req) {
        User u = caller(req);
        if (u == null) {
            return notSignedIn();
        }
        return loginReply(u, "登录成功", false);
    }

    private static Object tabUpdate(Req req) {
        if (caller(req) == null) {
            return notSignedIn();
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("tagH", st().tagH);
        return Reply.ok(d);
    }

    private static Object sendCheckCode(Req req) {
        ServerState s = st();
        String number = number(req);
        int type = req.integer("checkCodeType", ServerState.CODE_REGISTER);
        if (!isPhone(number)) {
            return Reply.fail(70, "请输入正确的手机号");
        }
        User owner = s.byPhone(number);
        if (type == ServerState.CODE_REGISTER && owner != null) {
            return Reply.fail(72, "该手机号已注册，请直接登录");
        }
        if (type == ServerState.CODE_RESET && owner == null) {
            return Reply.fail(75, "该手机号未注册");
        }
        Sms last = s.sms.get(number);
        long now = System.currentTimeMillis();
        if (last != null && now - last.sentAt < ServerState.SMS_INTERVAL_SECONDS * 1000L) {
            return Reply.fail(73, "验证码发送过于频繁，请稍后再试");
        }
        String code = s.digits(6);
        s.sms.put(number, new Sms(code, type, now));
        StubServer.log("SMS to " + number + ": check code " + code + " (type " + type + ")");
        User me = caller(req);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("exchange", type == ServerState.CODE_BIND && owner != null && owner != me ? 1 : 0);
        return Reply.ok("发送成功", d);
    }

    private static Object phoneLogin(Req req) {
        ServerState s = st();
        String number = number(req);
        User u = s.byPhone(number);
        if (u == null) {
            return Reply.fail(75, "该手机号未注册");
        }
        String pending = s.captchas.get(number);
        if (pending != null) {
            String vCode = req.str("vCode").isEmpty() ? req.str("checkCode") : req.str("vCode");
            if (vCode.isEmpty()) {
                return Reply.fail(716, "请输入图形验证码").data(captchaUrl(number));
            }
            if (!vCode.equalsIgnoreCase(pending)) {
                s.captchas.put(number, s.digits(4));
                return Reply.fail(717, "图形验证码错误").data(captchaUrl(number));
            }
        }
        if (!u.password.equals(password(req))) {
            s.captchas.put(number, s.digits(4));
            return Reply.fail(76, "密码错误").data(captchaUrl(number));
        }
        s.captchas.remove(number);
        // A password login starts a new session; the previous loginKey stops working.
        u.loginKey = s.newLoginKey();
        return loginReply(u, "登录成功", false);
    }

    private static String captchaUrl(String number) {
        return StubServer.baseUrl() + "api/phone/captcha/img?number=" + number + "&t=" + System.nanoTime();
    }

    private static Object register(Req req) {
        ServerState s = st();
        String number = number(req);
        if (!isPhone(number)) {
            return Reply.fail(70, "请输入正确的手机号");
        }
        if (s.byPhone(number) != null) {
            return Reply.fail(72, "该手机号已注册，请直接登录");
        }
        String pwd = password(req);
        if (pwd.length() < 6) {
            return Reply.fail(77, "请输入6~12位密码");
        }
        if (!s.useSmsCode(number, ServerState.CODE_REGISTER, checkCode(req))) {
            return Reply.fail(71, "验证码错误或已过期");
        }
        User u = s.newUser(number, pwd);
        u.coin = s.registerCoins;
        return loginReply(u, "注册成功", true);
    }

    private static Object resetPassword(Req req) {
        ServerState s = st();
        String number = number(req);
        User u = s.byPhone(number);
        if (u == null) {
            return Reply.fail(75, "该手机号未注册");
        }
        String pwd = password(req);
        if (pwd.length() < 6) {
            return Reply.fail(77, "请输入6~12位密码");
        }
        if (!s.useSmsCode(number, ServerState.CODE_RESET, checkCode(req))) {
            return Reply.fail(71, "验证码错误或已过期");
        }
        u.password = pwd;
        u.loginKey = s.newLoginKey();
        s.captchas.remove(number);
        return Reply.ok("重置密码成功", null);
    }

    private static Object bindPhone(Req req) {
        ServerState s = st();
        User me = caller(req);
        if (me == null) {
            return notSignedIn();
        }
        String number = number(req);
        if (!isPhone(number)) {
            return Reply.fail(70, "请输入正确的手机号");
        }
        User owner = s.byPhone(number);
        if (owner != null && owner != me) {
            return Reply.fail(74, "该手机号已绑定其他账号");
        }
        if (!s.useSmsCode(number, ServerState.CODE_BIND, checkCode(req))) {
            return Reply.fail(71, "验证码错误或已过期");
        }
        me.phone = number;
        return Reply.ok("绑定成功", null);
    }

    private static Object transfer(Req req) {
        ServerState s = st();
        User me = caller(req);
        if (me == null) {
            return notSignedIn();
        }
        String number = number(req);
        if (!s.useSmsCode(number, ServerState.CODE_BIND, checkCode(req))) {
            return Reply.fail(71, "验证码错误或已过期");
        }
        User owner = s.byPhone(number);
        if (owner == null || owner == me) {
            me.phone = number;
            return loginReply(me, "验证成功", false);
        }
        // The caller's records move to the account that owns the number, which the app then uses.
        owner.coin += me.coin;
        me.coin = 0;
        me.transferredTo = owner.uid;
        me.loginKey = s.newLoginKey();
        owner.loginKey = s.newLoginKey();
        return loginReply(owner, "验证成功", false);
    }

    /** 5x7 bitmaps of the digits 0-9, one row per string. */
    private static final String[][] DIGITS = {
            {"01110", "10001", "10011", "10101", "11001", "10001", "01110"},
            {"00100", "01100", "00100", "00100", "00100", "00100", "01110"},
            {"01110", "10001", "00001", "00010", "00100", "01000", "11111"},
            {"11110", "00001", "00001", "01110", "00001", "00001", "11110"},
            {"00010", "00110", "01010", "10010", "11111", "00010", "00010"},
            {"11111", "10000", "11110", "00001", "00001", "10001", "01110"},
            {"00110", "01000", "10000", "11110", "10001", "10001", "01110"},
            {"11111", "00001", "00010", "00100", "01000", "01000", "01000"},
            {"01110", "10001", "10001", "01110", "10001", "10001", "01110"},
            {"01110", "10001", "10001", "01111", "00001", "00010", "01100"},
    };

    private static Object captchaImage(Req req) throws IOException {
        String code = st().captchas.get(number(req));
        if (code == null) {
            code = "";
        }
        int scale = 4;
        int w = Math.max(1, code.length()) * 6 * scale + 2 * scale;
        int h = 9 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, 0xF0F0F0);
            }
        }
        for (int c = 0; c < code.length(); c++) {
            String[] glyph = DIGITS[code.charAt(c) - '0'];
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if (glyph[row].charAt(col) == '1') {
                        int x0 = scale + (c * 6 + col) * scale;
                        int y0 = scale + row * scale;
                        for (int dy = 0; dy < scale; dy++) {
                            for (int dx = 0; dx < scale; dx++) {
                                img.setRGB(x0 + dx, y0 + dy, 0x303080);
                            }
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw("image/png", out.toByteArray());
    }

    private static Object agreementPage(Req req) {
        boolean privacy = "1".equals(req.str("privacy"));
        String title = privacy ? "隐私政策" : "用户协议";
        return page(title, privacy
                ? "本应用仅为提供远程抓娃娃服务收集您的手机号和设备标识。"
                : "使用本应用即表示您同意遵守本用户协议。");
    }

    private static Object noticePage(Req req) {
        return page("重要提醒", "请勿轻信任何私下交易，充值请只通过应用内渠道。");
    }

    private static Raw page(String title, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        return new Raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
