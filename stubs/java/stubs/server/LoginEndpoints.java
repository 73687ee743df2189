/*
 * Part of the stand-in game server (see StubServer): the start path's and main screen's calls
 * that AccountEndpoints does not answer. State of each user lives here (sign-in record,
 * third-party accounts); users themselves are ServerState's.
 *
 *   api/user/kicked/check       uid, loginKey   -> result 101 when the account has no phone bound
 *                                                  (a WeChat/Google/Facebook account), else 0
 *   api/user/signin/info        uid, loginKey   -> the 12-cell board: awards [{id,name,image,type,amount,
 *                                                  signDays}], signinStatus (1 signed today), times,
 *                                                  playingDesc, id
 *   api/user/signin/do          uid, loginKey   -> data: the award drawn (type 1 red packet amount,
 *                                                  2 coins credited), title, message, description;
 *                                                  result 80 when already signed in today
 *   api/app/patch/check         uid, loginKey, imei -> patch: number of the hot patch to apply (setting
 *                                                  stub.app.patch, default 0)
 *   api/user/login/third        openId, token, type (1 WeChat, 7 Google, 8 Facebook) -> login reply of
 *                                                  the account linked to that id (created on first use)
 *   api/user/third/bind         openId, type, number, password -> links the id to that phone account
 *   api/user/realname/auth      uid, loginKey, realName, idCard -> login reply with certificate 2
 *   api/user/daily/activity/list uid, loginKey  -> data: today's activities [{id,title,desc,image,url,btnText}]
 *   api/stub/realname/require   uid             -> the operator asks that account for real-name
 *                                                  verification (certificate 1 in its next login reply)
 */
package stubs.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.ServerState.User;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

final class LoginEndpoints {

    /** Sign-in record of one user. */
    static final class SignRecord {
        LocalDate lastDay;
        int signDays;
        int times;
        long lastAwardId;
    }

    /** The twelve board cells: name, type (1 red packet in yuan, 2 coins), amount. */
    private static final Object[][] BOARD = {
            {"5币", 2, 5}, {"红包0.1元", 1, 0.1}, {"10币", 2, 10}, {"8币", 2, 8},
            {"红包0.2元", 1, 0.2}, {"20币", 2, 20}, {"6币", 2, 6}, {"红包0.5元", 1, 0.5},
            {"15币", 2, 15}, {"12币", 2, 12}, {"红包1元", 1, 1.0}, {"50币", 2, 50},
    };

    private static final Map<Long, SignRecord> SIGN = new HashMap<>();
    /** "type:openId" -> uid of the linked account. */
    private static final Map<String, Long> THIRD = new HashMap<>();

    private LoginEndpoints() {
    }

    static void register() {
        StubServer.route("api/user/kicked/check", LoginEndpoints::kickedCheck);
        StubServer.route("api/user/signin/info", LoginEndpoints::signInInfo);
        StubServer.route("api/user/signin/do", LoginEndpoints::signIn);
        StubServer.route("api/app/patch/check", LoginEndpoints::patchCheck);
        StubServer.route("api/user/login/third", LoginEndpoints::thirdLogin);
        StubServer.route("api/user/third/bind", LoginEndpoints::thirdBind);
        StubServer.route("api/user/realname/auth", LoginEndpoints::realName);
        StubServer.route("api/user/daily/activity/list", LoginEndpoints::dailyActivities);
        StubServer.route("api/stub/realname/require", LoginEndpoints::requireRealName);
    }

    static synchronized SignRecord signRecord(long uid) {
        return SIGN.computeIfAbsent(uid, k -> new SignRecord());
    }

    private static Object kickedCheck(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        boolean noPhone = u.phone == null || u.phone.isEmpty();
        return noPhone ? Reply.ok("请绑定手机号", null).with("result", 101) : Reply.ok(null);
    }

    private static List<Map<String, Object>> board(SignRecord r) {
        List<Map<String, Object>> awards = new ArrayList<>();
        String base = StubServer.baseUrl();
        for (int i = 0; i < BOARD.length; i++) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", i + 1);
            a.put("name", BOARD[i][0]);
            a.put("type", BOARD[i][1]);
            a.put("amount", BOARD[i][2]);
            a.put("image", base + "game/img/doll?n=" + i);
            a.put("signDays", r.signDays);
            awards.add(a);
        }
        return awards;
    }

    private static Object signInInfo(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        SignRecord r = signRecord(u.uid);
        boolean today = LocalDate.now().equals(r.lastDay);
        return Reply.ok(null)
                .with("id", r.lastAwardId)
                .with("times", r.times)
                .with("signinStatus", today ? 1 : 0)
                .with("playingDesc", "每天签到一次，转盘随机抽取金币或红包，连续签到天数越多越好。")
                .with("awards", board(r));
    }

    private static Object signIn(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        SignRecord r = signRecord(u.uid);
        LocalDate now = LocalDate.now();
        if (now.equals(r.lastDay)) {
            return Reply.fail(80, "今天已经签到过了");
        }
        r.signDays = now.minusDays(1).equals(r.lastDay) ? r.signDays + 1 : 1;
        r.lastDay = now;
        r.times++;
        int i = ServerState.get().random.nextInt(BOARD.length);
        r.lastAwardId = i + 1;
        int type = (Integer) BOARD[i][1];
        Number amount = (Number) BOARD[i][2];
        if (type == 2) {
            u.coin += amount.longValue();
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", i + 1);
        d.put("name", BOARD[i][0]);
        d.put("type", type);
        d.put("amount", amount);
        d.put("image", StubServer.baseUrl() + "game/img/doll?n=" + i);
        d.put("signDays", r.signDays);
        d.put("title", "签到成功");
        d.put("message", "恭喜获得" + BOARD[i][0]);
        d.put("description", "已连续签到" + r.signDays + "天，当前金币" + u.coin);
        return Reply.ok("签到成功", d);
    }

    private static Object patchCheck(Req req) {
        if (AccountEndpoints.caller(req) == null) {
            return AccountEndpoints.notSignedIn();
        }
        return Reply.ok(null).with("patch", Integer.getInteger("stub.app.patch", 0));
    }

    private static Object thirdLogin(Req req) {
        String openId = req.str("openId");
        int type = req.integer("type", 0);
        if (openId.isEmpty() || (type != 1 && type != 7 && type != 8)) {
            return Reply.fail(78, "授权失败，请重试");
        }
        ServerState s = ServerState.get();
        String key = type + ":" + openId;
        User u;
        boolean created = false;
        synchronized (LoginEndpoints.class) {
            Long uid = THIRD.get(key);
            u = uid == null ? null : s.users.get(uid);
            if (u == null) {
                u = s.newUser(null, "");
                u.coin = s.registerCoins;
                THIRD.put(key, u.uid);
                created = true;
            }
        }
        u.loginKey = s.newLoginKey();
        return AccountEndpoints.loginReply(u, "登录成功", created);
    }

    private static Object thirdBind(Req req) {
        ServerState s = ServerState.get();
        String number = req.str("number");
        User u = s.byPhone(number);
        if (u == null) {
            return Reply.fail(75, "该手机号未注册");
        }
        if (!u.password.equals(req.str("password"))) {
            return Reply.fail(76, "密码错误");
        }
        String openId = req.str("openId");
        if (openId.isEmpty()) {
            return Reply.fail(78, "授权失败，请重试");
        }
        synchronized (LoginEndpoints.class) {
            THIRD.put(req.str("type") + ":" + openId, u.uid);
        }
        return Reply.ok("绑定成功", null);
    }

    private static Object realName(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        String name = req.str("realName");
        String idCard = req.str("idCard").toUpperCase();
        if (name.isEmpty() || !idCard.matches("\\d{17}[\\dX]")) {
            return Reply.fail(79, "姓名或身份证号码不正确");
        }
        u.certificate = 2;
        return AccountEndpoints.loginReply(u, "认证成功", false);
    }

    private static Object requireRealName(Req req) {
        User u = ServerState.get().users.get(req.lng("uid", 0));
        if (u == null) {
            return Reply.fail(2, "no such account");
        }
        if (u.certificate != 2) {
            u.certificate = 1;
        }
        return Reply.ok(null);
    }

    private static Object dailyActivities(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        String base = StubServer.baseUrl();
        SignRecord r = signRecord(u.uid);
        boolean signed = LocalDate.now().equals(r.lastDay);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(activity(1, "每日签到", signed ? "今天已签到，连续" + r.signDays + "天" : "签到领金币和红包",
                base + "game/img/banner?n=1", base + "html/notice.html", signed ? "已签到" : "去签到"));
        list.add(activity(2, "新人福利", "注册即送" + ServerState.get().registerCoins + "金币，当前金币" + u.coin,
                base + "game/img/banner?n=2", base + "html/agreement.html", "查看"));
        list.add(activity(3, "安全提醒", "请勿轻信任何私下交易",
                base + "game/img/banner?n=3", base + "html/notice.html", "查看"));
        return Reply.ok(list);
    }

    private static Map<String, Object> activity(int id, String title, String desc, String image, String url, String btn) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", title);
        m.put("desc", desc);
        m.put("image", image);
        m.put("url", url);
        m.put("btnText", btn);
        return m;
    }
}
