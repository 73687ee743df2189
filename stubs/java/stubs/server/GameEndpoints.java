/*
 * Part of the stand-in game server (see StubServer): the game lobby and the claw-machine rooms,
 * what the real server does when it commands the machines. State (rooms, chat, rounds, records)
 * lives here; accounts and coins are ServerState's users, topics RankEndpoints' (the feed's). Paths (form or JSON fields;
 * every call carries uid and loginKey, else result 2):
 *
 *   api/phone/room/lobby                     -> top level: banners [{image,url}], winners [{name,head,content,time}],
 *                                               categories [{id,name,type 0 rooms|1 topics}], coin, jewel, unread
 *   api/phone/room/list         category     -> category, data: [DollBean] of that category | topics: [HomeTopicBean]
 *   api/phone/room/enter/request busId       -> result 100 (may enter) | 404 no such machine
 *   api/phone/room/enter        busId, param -> info: DollBean, coin, toast; the caller becomes a watcher
 *   api/phone/room/info         busId        -> info: DollBean, coin
 *   api/phone/room/status       busId        -> data {uid, playerUid (0 free), optId, busId, gameTime}, playerName, playerHeader
 *   api/phone/room/watchers     busId        -> watcherNum, watchers [{uid,name,head}]
 *   api/phone/room/chat/list    busId        -> data [{uid,name,content}] (latest 20)
 *   api/phone/room/chat/send    busId, content
 *   api/phone/user/account/check             -> data {uid, coin, freeCoin, score, jewel}
 *   api/phone/room/record       busId        -> data {name, imageUrl, desc, records [{uid,name,head,result,time}]}
 *   api/phone/room/apply        busId        -> busId, optId, logKey, remainSecond, coin. Costs the room's price:
 *                                               3 not enough coins, 5 someone else plays, 6 under maintenance.
 *                                               A coin pusher (playMode 1) drops the coins at once and pays out.
 *   api/phone/room/control      busId, token, code (1-8 directions, 9 grab), optId
 *                                            -> 7 not your round. The grab ends the round: caught or not is drawn
 *                                               at random (CATCH_PERCENT), recorded, and a doll caught is kept.
 *   api/phone/room/report       type, busId, content;  api/phone/room/repair  busId
 *   api/phone/topic/follow      follow (1|0), topicId
 *   html/room.html ?busId, uid, loginKey      -> the page of a web (H5, roomType 1) room
 *   game/img/doll?n=, game/img/banner?n=     -> PNG pictures of the dolls and banners
 *
 * Each finished round (a grab, a coin pusher's drop) goes to the rankings (RankEndpoints.record)
 * with the coins it cost; the demo rounds made at start (the demo user missed on 101, 客服 caught
 * on 103) are recorded the same way. A round not grabbed in ROUND_SECONDS is grabbed by the
 * machine. Room messages (ImMsg JSON, type 3000) go to the room's IM topic "im/room/<busId>" on
 * the IM broker (ImBroker): subType 0 chat, 4 enter notices, 6 a round's result (attachment.data
 * {"catch":0|1,"winCoin":n}), 1 a danmaku of a catch.
 */
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import stubs.server.ServerState.User;
import stubs.server.StubServer.Raw;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

public final class GameEndpoints {

    /** Seconds a player may steer before the claw drops by itself. */
    static final int ROUND_SECONDS = 30;
    /** Chance of a catch, in percent. */
    static final int CATCH_PERCENT = 30;
    /** The chance in use; a test may set it (e.g. 100 for a sure catch), never the app. */
    public static volatile int catchPercent = CATCH_PERCENT;

    static final class Room {
        final int busId;
        String name;
        int price;
        int status;
        int playMode;
        int roomType;
        int category;
        String desc;
        long playerUid;
        int optId;
        long logKey;
        long deadline;
        final Set<Long> watchers = new LinkedHashSet<>();
        final List<Map<String, Object>> chat = new ArrayList<>();
        final List<Map<String, Object>> records = new ArrayList<>();
        final List<String> reports = new ArrayList<>();
        int repairs;

        Room(int busId, String name, int price, int playMode, int category, String desc) {
            this.busId = busId;
            this.name = name;
            this.price = price;
            this.playMode = playMode;
            this.category = category;
            this.desc = desc;
        }
    }

    private static final Map<Integer, Room> ROOMS = new LinkedHashMap<>();
    private static final List<Map<String, Object>> WINNERS = new ArrayList<>();
    /** uid -> dolls caught (name, busId, time), for the won-dolls screens. */
    private static final Map<Long, List<Map<String, Object>>> WON = new HashMap<>();

    static {
        room(new Room(101, "小熊维尼", 10, 0, 1, "柔软的小熊公仔，高约25cm"));
        room(new Room(102, "皮卡丘", 12, 0, 1, "经典皮卡丘公仔，高约22cm"));
        room(new Room(103, "哆啦A梦", 15, 0, 1, "蓝胖子公仔，高约30cm"));
        Room fixing = room(new Room(104, "小黄鸭", 8, 0, 1, "小黄鸭公仔"));
        fixing.status = 2;
        room(new Room(201, "欢乐推币机", 5, 1, 2, "推落游戏币赢取奖励"));
        room(new Room(301, "星黛露", 20, 0, 3, "新品星黛露公仔，高约35cm"));
        Room h5 = room(new Room(302, "网页抓娃娃", 10, 0, 3, "在网页里玩的娃娃机"));
        h5.roomType = 1;
        for (Object[] a : ArcadeEndpoints.lobbyMachines()) {
            room(new Room((Integer) a[0], (String) a[1], (Integer) a[2], (Integer) a[3], ArcadeEndpoints.CATEGORY, (String) a[1]));
        }
        for (Object[] a : DollEndpoints.prizeMachines()) {
            room(new Room((Integer) a[0], (String) a[1], (Integer) a[2], 0, 1, (String) a[3]));
        }
    }

    private static Room room(Room r) {
        ROOMS.put(r.busId, r);
        return r;
    }

    private GameEndpoints() {
    }

    static void register() {
        StubServer.route("api/phone/room/lobby", GameEndpoints::lobby);
        StubServer.route("api/phone/room/list", GameEndpoints::list);
        StubServer.route("api/phone/room/enter/request", GameEndpoints::enterRequest);
        StubServer.route("api/phone/room/enter", req -> enter(req, true));
        StubServer.route("api/phone/room/info", req -> enter(req, false));
        StubServer.route("api/phone/room/status", GameEndpoints::status);
        StubServer.route("api/phone/room/watchers", GameEndpoints::watchers);
        StubServer.route("api/phone/room/chat/list", GameEndpoints::chatList);
        StubServer.route("api/phone/room/chat/send", GameEndpoints::chatSend);
        StubServer.route("api/phone/user/account/check", GameEndpoints::account);
        StubServer.route("api/phone/room/record", GameEndpoints::record);
        StubServer.route("api/phone/room/apply", GameEndpoints::apply);
        StubServer.route("api/phone/room/control", GameEndpoints::control);
        StubServer.route("api/phone/room/report", GameEndpoints::report);
        StubServer.route("api/phone/room/repair", GameEndpoints::repair);
        StubServer.route("api/phone/topic/follow", GameEndpoints::follow);
        StubServer.route("html/room.html", GameEndpoints::webRoom);
        StubServer.route("game/img/doll", req -> picture(req.integer("n", 0), 160, 160));
        StubServer.route("game/img/banner", req -> picture(req.integer("n", 0) + 7, 480, 160));
        // Demo rounds of the accounts made at start, recorded as any round is.
        finish(ROOMS.get(101), ServerState.get().byPhone("13800138000"), false);
        finish(ROOMS.get(103), ServerState.get().byPhone("13800138001"), true);
    }

    /** Every machine as DollBean JSON (the PK stand-in offers them to PK players). */
    static List<Map<String, Object>> machines() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Room r : ROOMS.values()) {
            list.add(dollJson(r));
        }
        return list;
    }

    /** The dolls a user has caught (newest last). */
    public static synchronized List<Map<String, Object>> wonDolls(long uid) {
        return new ArrayList<>(WON.getOrDefault(uid, new ArrayList<>()));
    }

    /** The repair requests a room got (tests read it). */
    public static synchronized int repairs(int busId) {
        return ROOMS.get(busId).repairs;
    }

    /** A user's rounds in every room (busId, name, imageUrl, result, time), for the game records. */
    static synchronized List<Map<String, Object>> gameRecords(long uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Room r : ROOMS.values()) {
            for (Map<String, Object> rec : r.records) {
                if (Long.valueOf(uid).equals(rec.get("uid"))) {
                    Map<String, Object> m = new LinkedHashMap<>(dollJson(r));
                    m.put("result", rec.get("result"));
                    m.put("time", rec.get("time"));
                    list.add(m);
                }
            }
        }
        return list;
    }

    private static String base() {
        String b = StubServer.baseUrl();
        return b == null ? "http://127.0.0.1/" : b;
    }

    private static Room roomOf(Req req) {
        return ROOMS.get(req.integer("busId", 0));
    }

    static Map<String, Object> dollJson(Room r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("busId", r.busId);
        m.put("name", r.name);
        m.put("imageUrl", base() + "game/img/doll?n=" + r.busId);
        m.put("price", r.price);
        m.put("status", r.status == 2 ? 2 : (r.playerUid != 0 ? 1 : 0));
        m.put("playMode", r.playMode);
        m.put("roomType", r.roomType);
        m.put("busType", 0);
        m.put("currencyType", 0);
        m.put("notice", "欢迎来到" + r.busId + "号机，文明游戏，禁止刷屏");
        m.put("roomConfig", "");
        m.put("streamUrl", "rtmp://127.0.0.1/live/" + r.busId);
        m.put("streamKey", "key" + r.busId);
        m.put("token", "tk" + r.busId);
        m.put("serverId", 1);
        m.put("rtc", 1);
        m.put("refreshBtn", 0);
        ArcadeEndpoints.decorate(r.busId, m);
        return m;
    }

    private static Map<String, Object> userBrief(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("name", u.name);
        m.put("head", u.head);
        return m;
    }

    /** Ends rounds whose time ran out: the machine grabs by itself. */
    private static void expireRounds() {
        long now = System.currentTimeMillis();
        for (Room r : ROOMS.values()) {
            if (r.playerUid != 0 && now > r.deadline) {
                endRound(r);
            }
        }
    }

    private static Object lobby(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        expireRounds();
        List<Map<String, Object>> banners = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("image", base() + "game/img/banner?n=" + i);
            b.put("url", i == 1 ? "/user/recharge/pay" : "");
            banners.add(b);
        }
        List<Map<String, Object>> categories = new ArrayList<>();
        categories.add(category(1, "娃娃机", 0));
        categories.add(category(2, "推币机", 0));
        categories.add(category(3, "新品", 0));
        categories.add(category(ArcadeEndpoints.CATEGORY, "街机", 0));
        categories.add(category(9, "话题", 1));
        List<Map<String, Object>> winners = new ArrayList<>(WINNERS);
        java.util.Collections.reverse(winners);
        return Reply.ok(null)
                .with("banners", banners)
                .with("winners", winners.subList(0, Math.min(10, winners.size())))
                .with("categories", categories)
                .with("coin", u.coin)
                .with("jewel", 0)
                .with("unread", 0);
    }

    private static Map<String, Object> category(int id, String name, int type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        m.put("type", type);
        return m;
    }

    private static Object list(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        expireRounds();
        int category = req.integer("category", 1);
        Reply reply = Reply.ok(null).with("category", category);
        if (category == 9) {
            // The feed's topics (RankEndpoints holds the one set), with their followers.
            return reply.with("topics", RankEndpoints.lobbyTopics(u.uid, base()));
        }
        List<Map<String, Object>> dolls = new ArrayList<>();
        for (Room r : ROOMS.values()) {
            if (r.category == category) {
                dolls.add(dollJson(r));
            }
        }
        return reply.data(dolls);
    }

    private static Object enterRequest(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Room r = roomOf(req);
        if (r == null) {
            return Reply.fail(404, "机器不存在");
        }
        return Reply.fail(100, "").with("state", true);
    }

    private static Object enter(Req req, boolean entering) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Room r = roomOf(req);
        if (r == null) {
            return Reply.fail(0, "机器不存在");
        }
        expireRounds();
        if (entering && r.watchers.add(u.uid)) {
            push(r, 4, u, u.name + " 进入了房间", null);
        }
        return Reply.ok(null)
                .with("info", dollJson(r))
                .with("coin", u.coin)
                .with("toast", "");
    }

    private static Object status(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Room r = roomOf(req);
        if (r == null) {
            return Reply.fail(0, "机器不存在");
        }
        expireRounds();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", u.uid);
        data.put("playerUid", r.playerUid);
        data.put("optId", r.optId);
        data.put("busId", r.busId);
        data.put("gameTime", r.playerUid == 0 ? 0 : Math.max(0, (r.deadline - System.currentTimeMillis()) / 1000));
        User player = r.playerUid == 0 ? null : ServerState.get().users.get(r.playerUid);
        return Reply.ok(data)
                .with("playerName", player == null ? "" : player.name)
                .with("playerHeader", player == null ? "" : player.head);
    }

    private static Object watchers(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Room r = roomOf(req);
        if (r == null) {
            return Reply.fail(0, "机器不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Long uid : r.watchers) {
            User w = ServerState.get().users.get(uid);
            if (w != null && list.size() < 5) {
                list.add(userBrief(w));
            }
        }
        return Reply.ok(null).with("watcherNum", r.watchers.size()).with("watchers", list);
    }

    private static Object chatList(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Room r = roomOf(req);
        if (r == null) {
            return Reply.fail(0, "机器不存在");
        }
        int from = Math.max(0, r.chat.size() - 20);
        return Reply.ok(new ArrayList<>(r.chat.subList(from, r.chat.size())));
    }

    private static Object chatSend(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Room r = roomOf(req);
        String content = req.str("content");
        if (r == null) {
            return Reply.fail(0, "机器不存在");
        }
        if (content.isEmpty()) {
            return Reply.fail(1, "内容不能为空");
        }
        Map<String, Object> line = userBrief(u);
        line.put("content", content);
        r.chat.add(line);
        push(r, 0, u, "<font color='#ffe003'>" + u.name + ": </font><font color='#ffffff'>" + content + "</font>", null);
        return Reply.ok(null);
    }

    private static Object account(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", u.uid);
        data.put("coin", u.coin);
        data.put("freeCoin", 0);
        data.put("score", 0);
        data.put("jewel", 0);
        return Reply.ok(data);
    }

    private static Object record(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Room r = roomOf(req);
        if (r == null) {
            return Reply.fail(0, "机器不存在");
        }
        expireRounds();
        List<Map<String, Object>> records = new ArrayList<>(r.records);
        java.util.Collections.reverse(records);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", r.name);
        data.put("imageUrl", base() + "game/img/doll?n=" + r.busId);
        data.put("desc", r.desc);
        data.put("records", records.subList(0, Math.min(20, records.size())));
        return Reply.ok(data);
    }

    private static Object apply(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Room r = roomOf(req);
        if (r == null) {
            return Reply.fail(0, "机器不存在");
        }
        expireRounds();
        if (r.status == 2) {
            return Reply.fail(6, "机器维护中");
        }
        if (r.playerUid != 0 && r.playerUid != u.uid) {
            return Reply.fail(5, "其他玩家正在游戏，请稍后");
        }
        if (r.playerUid == u.uid) {
            return Reply.fail(5, "你正在游戏中");
        }
        if (u.coin < r.price) {
            return Reply.fail(3, "游戏币不足，请先充值");
        }
        u.coin -= r.price;
        r.optId++;
        r.logKey = System.currentTimeMillis();
        if (r.playMode == 1) {
            // A coin pusher drops the coins at once and pays out what falls.
            int won = ServerState.get().random.nextInt(2 * r.price + 1);
            u.coin += won;
            addRecord(r, u, won > 0 ? 1 : 0);
            RankEndpoints.record(u.uid, won > 0 ? 2 : 0, "金币", won, r.busId, r.price, null);
            push(r, 6, u, u.name + (won > 0 ? " 推出了" + won + "币" : " 没有推出游戏币"),
                    "{\"catch\":" + (won > 0 ? 1 : 0) + ",\"winCoin\":" + won + ",\"finalCoin\":" + u.coin + "}");
            return Reply.ok(null).with("busId", r.busId).with("optId", r.optId).with("logKey", r.logKey)
                    .with("remainSecond", 0).with("coin", u.coin);
        }
        r.playerUid = u.uid;
        r.deadline = System.currentTimeMillis() + ROUND_SECONDS * 1000L;
        r.watchers.add(u.uid);
        return Reply.ok(null)
                .with("busId", r.busId)
                .with("optId", r.optId)
                .with("logKey", r.logKey)
                .with("remainSecond", ROUND_SECONDS)
                .with("coin", u.coin);
    }

    private static Object control(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Room r = roomOf(req);
        if (r == null) {
            return Reply.fail(0, "机器不存在");
        }
        expireRounds();
        if (r.playerUid != u.uid) {
            return Reply.fail(7, "当前不是你的回合");
        }
        int code = req.integer("code", 0);
        if (code < 1 || code > 9) {
            return Reply.fail(8, "无效指令");
        }
        if (code == 9) {
            endRound(r);
        }
        return Reply.ok(null);
    }

    /** The claw drops: caught or not is drawn, recorded and announced, the machine is free again. */
    private static void endRound(Room r) {
        User u = ServerState.get().users.get(r.playerUid);
        boolean caught = ServerState.get().random.nextInt(100) < catchPercent;
        r.playerUid = 0;
        r.deadline = 0;
        if (u == null) {
            return;
        }
        finish(r, u, caught);
        push(r, 6, u, u.name + (caught ? " 抓中了 " + r.name : " 没有抓中"),
                "{\"catch\":" + (caught ? 1 : 0) + ",\"winCoin\":0,\"finalCoin\":" + u.coin + "}");
        if (caught) {
            push(r, 1, u, "恭喜 " + u.name + " 抓中了 " + r.name, null);
        }
    }

    /** A finished claw round of u: the room's records, the doll won, the winners and the rankings (its cost). */
    private static void finish(Room r, User u, boolean caught) {
        addRecord(r, u, caught ? 1 : 0);
        RankEndpoints.record(u.uid, caught ? 1 : 0, r.name, caught ? 1 : 0, r.busId, r.price, null);
        if (caught) {
            Map<String, Object> doll = new LinkedHashMap<>();
            doll.put("name", r.name);
            doll.put("busId", r.busId);
            doll.put("imageUrl", base() + "game/img/doll?n=" + r.busId);
            doll.put("time", System.currentTimeMillis());
            WON.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(doll);
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("name", u.name);
            w.put("head", u.head);
            w.put("content", "抓中了 " + r.name);
            w.put("time", System.currentTimeMillis());
            WINNERS.add(w);
        }
    }

    private static void addRecord(Room r, User u, int result) {
        Map<String, Object> rec = userBrief(u);
        rec.put("result", result);
        rec.put("time", System.currentTimeMillis());
        r.records.add(rec);
    }

    private static Object report(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Room r = roomOf(req);
        if (r == null) {
            return Reply.fail(0, "机器不存在");
        }
        r.reports.add(u.uid + ":" + req.integer("type", 0) + ":" + req.str("content"));
        return Reply.ok("举报已提交", null);
    }

    private static Object repair(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Room r = roomOf(req);
        if (r == null) {
            return Reply.fail(0, "机器不存在");
        }
        r.repairs++;
        return Reply.ok("报修已提交", null);
    }

    private static Object follow(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        int num = RankEndpoints.follow(req.integer("topicId", 0), u.uid, req.integer("follow", 0) == 1);
        if (num < 0) {
            return Reply.fail(404, "话题不存在");
        }
        return Reply.ok(null).with("num", num);
    }

    /** A room message (ImMsg JSON) on the room's topic. */
    private static void push(Room r, int subType, User from, String content, String attachment) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("type", 3000);
        msg.put("subType", subType);
        msg.put("content", content);
        msg.put("fromUid", from.uid);
        msg.put("name", from.name);
        msg.put("head", from.head);
        if (attachment != null) {
            Map<String, Object> att = new LinkedHashMap<>();
            att.put("data", attachment);
            msg.put("attachment", att);
        }
        ImBroker.publish("im/room/" + r.busId, msg);
    }

    /** The page of a web (roomType 1) room: its machine, price and the caller's coins. */
    private static Raw webRoom(Req req) {
        User u = AccountEndpoints.caller(req);
        Room r = roomOf(req);
        String body = r == null || u == null ? "<p>房间不存在或未登录</p>"
                : "<h1>" + r.busId + "号机 " + r.name + "</h1><p>" + r.price + "币/次</p><p>余额 " + u.coin + "</p>";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>网页房间</title></head><body>"
                + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static Raw picture(int n, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((n * 0.17f) % 1f, 0.45f, 0.95f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor((n * 0.17f + 0.5f) % 1f, 0.6f, 0.8f));
        g.fillOval(w / 4, h / 6, w / 2, h * 2 / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw("image/png", out.toByteArray());
    }
}
