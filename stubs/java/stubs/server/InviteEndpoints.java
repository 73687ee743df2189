/*
 * Part of the stand-in game server (see StubServer): invites, share texts, another user's dolls and
 * the cash-withdraw summary. Who used whose friend code and the official codes used are
 * UserEndpoints' accounts (the same state as api/user/invite/status|submit); the dolls are the
 * ones GameEndpoints records when a grab catches; the reward claims live here. Paths (JSON or form
 * fields; every call carries uid and loginKey, else result 2):
 *
 *   api/user/invite/info                       -> data InviteCodeInfo {showInput, invitedCode, invitedHtml,
 *                                                 officalHtml, srcollList}. A friend code can be entered once,
 *                                                 and not by an account whose own code was already used.
 *   api/user/invite/commit   type, inviteCode  -> msg. type 1: a friend's code (the friend's uid): both get
 *                                                 UserEndpoints.FRIEND_REWARD coins; type 2: an official code
 *                                                 (OFFICIAL_CODES), once per account. 90 no such code,
 *                                                 91 already used, 92 own code, 93 the own code was used
 *   api/user/invite/bg                         -> data {url: the invite picture, shareCode: "invite_<uid>"}
 *   api/user/invite/reward/info                -> data {mine, inviteList, assistsList, inviteKey}: mine the
 *                                                 user's code (the uid; 0 without a bound phone), QR picture
 *                                                 and texts; inviteList one row per friend who used the code
 *                                                 (INVITE_REWARD), assistsList one row per doll such a friend
 *                                                 caught (ASSIST_REWARD); rows {id, uid, name, head,
 *                                                 inviteUid, reward, type 1|2, state 0 open|1 claimed, time,
 *                                                 remark}
 *   api/user/invite/reward/claim  rewardId     -> msg; the row's coins are booked. 94 no such row, 95 claimed
 *   api/share/info           id, key, resultId -> data {type, name, title, content, link, image}: key
 *                                                 "invite_<uid>" the invite share of that user, "doll_win"
 *                                                 the caller's latest catch, any other key the app share
 *   api/user/doll/list       userId, lastId    -> data [dolls of userId caught, newest first, 10 a page after
 *                                                 the doll id lastId (0: first page)], rankInfo {uid,
 *                                                 userName, userPhoto, getNum}. 404 no such user
 *   api/user/withdraw/info                     -> withdrawInfo {followFlag, followUrl, boundFlag (phone),
 *                                                 certificationFlag (real name verified), amount (cash),
 *                                                 withdrawDesc, withdrawRecords [{withdrawTime,
 *                                                 withdrawAmt, remark}]}, coin
 *   invite/img/qr?uid=, invite/img/bg?uid=     -> PNG pictures (a code pattern of the uid, a backdrop)
 */
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import stubs.server.ServerState.User;
import stubs.server.StubServer.Raw;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

final class InviteEndpoints {

    /** Coins for each friend who used the caller's code, claimed on the reward screen. */
    static final int INVITE_REWARD = 10;
    /** Coins for each doll such a friend catches. */
    static final int ASSIST_REWARD = 5;
    static final int PAGE_SIZE = 10;
    /** Official codes of the old invite screen (digits only) and the coins each pays once. */
    static final Map<String, Integer> OFFICIAL_CODES = new LinkedHashMap<>();

    static {
        OFFICIAL_CODES.put("888888", 50);
        OFFICIAL_CODES.put("666666", 30);
    }

    /** uid -> reward row ids claimed. */
    private static final Map<Long, Set<Long>> CLAIMED = new HashMap<>();
    /** uid -> cash (yuan) that may be withdrawn, and the withdrawals made. */
    private static final Map<Long, Double> CASH = new HashMap<>();
    private static final Map<Long, List<Map<String, Object>>> WITHDRAWALS = new HashMap<>();

    private InviteEndpoints() {
    }

    static void register() {
        StubServer.route("api/user/invite/info", InviteEndpoints::info);
        StubServer.route("api/user/invite/commit", InviteEndpoints::commit);
        StubServer.route("api/user/invite/bg", InviteEndpoints::background);
        StubServer.route("api/user/invite/reward/info", InviteEndpoints::rewardInfo);
        StubServer.route("api/user/invite/reward/claim", InviteEndpoints::claim);
        StubServer.route("api/share/info", InviteEndpoints::shareInfo);
        StubServer.route("api/user/doll/list", InviteEndpoints::hisDolls);
        StubServer.route("api/user/withdraw/info", InviteEndpoints::withdrawInfo);
        StubServer.route("invite/img/qr", req -> qrPicture(req.lng("uid", 0)));
        StubServer.route("invite/img/bg", req -> backdrop(req.lng("uid", 0)));
    }

    private static String base() {
        String b = StubServer.baseUrl();
        return b == null ? "http://127.0.0.1/" : b;
    }

    /** The accounts that used u's friend code, in account order. */
    private static List<User> invitees(User u) {
        List<User> list = new ArrayList<>();
        for (User v : ServerState.get().users.values()) {
            if (UserEndpoints.account(v).invitedBy == u.uid) {
                list.add(v);
            }
        }
        return list;
    }

    /** The latest friend-code uses, for the scrolling banners. */
    private static List<String> inviteNews() {
        List<String> news = new ArrayList<>();
        for (User v : ServerState.get().users.values()) {
            long by = UserEndpoints.account(v).invitedBy;
            User inviter = by == 0 ? null : ServerState.get().users.get(by);
            if (inviter != null) {
                news.add(v.name + " 填写了 " + inviter.name + " 的邀请码，双方各得" + UserEndpoints.FRIEND_REWARD + "金币");
            }
        }
        return news.subList(Math.max(0, news.size() - 10), news.size());
    }

    private static Object info(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        UserEndpoints.Account a = UserEndpoints.account(u);
        boolean ownCodeUsed = !invitees(u).isEmpty();
        String invitedHtml = "";
        if (a.invitedBy != 0) {
            User inviter = ServerState.get().users.get(a.invitedBy);
            invitedHtml = "已填写好友 <font color='#FF7A1A'>" + (inviter == null ? a.invitedBy : inviter.name)
                    + "</font> 的邀请码";
        } else if (ownCodeUsed) {
            invitedHtml = "你的邀请码已有好友填写，不能再填写好友的邀请码";
        }
        String official = "填写官方活动中获得的邀请码可领取金币，每个邀请码每个账号限用一次";
        if (!a.officialUsed.isEmpty()) {
            official += "<br/>已使用：" + String.join("、", a.officialUsed);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("showInput", a.invitedBy == 0 && !ownCodeUsed);
        d.put("invitedCode", a.invitedBy);
        d.put("invitedHtml", invitedHtml);
        d.put("officalHtml", official);
        d.put("srcollList", inviteNews());
        return Reply.ok(d);
    }

    private static Object commit(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        UserEndpoints.Account a = UserEndpoints.account(u);
        String code = String.valueOf(req.lng("inviteCode", 0));
        if (req.integer("type", 1) == 2) {
            Integer reward = OFFICIAL_CODES.get(code);
            if (reward == null) {
                return Reply.fail(90, "邀请码不存在");
            }
            if (a.officialUsed.contains(code)) {
                return Reply.fail(91, "该邀请码已使用过");
            }
            a.officialUsed.add(code);
            UserEndpoints.record(u, reward, "官方邀请码奖励", "邀请码 " + code);
            return Reply.ok("领取成功，获得" + reward + "金币", null);
        }
        if (a.invitedBy != 0) {
            return Reply.fail(91, "好友的邀请码只能填写一次");
        }
        if (!invitees(u).isEmpty()) {
            return Reply.fail(93, "你的邀请码已有好友填写，不能再填写好友的邀请码");
        }
        long inviterUid = req.lng("inviteCode", 0);
        if (inviterUid == u.uid) {
            return Reply.fail(92, "不能填写自己的邀请码");
        }
        User inviter = ServerState.get().users.get(inviterUid);
        if (inviter == null || !hasPhone(inviter)) {
            return Reply.fail(90, "邀请码不存在");
        }
        a.invitedBy = inviterUid;
        UserEndpoints.record(u, UserEndpoints.FRIEND_REWARD, "好友邀请奖励", "填写 " + inviter.name + " 的邀请码");
        UserEndpoints.record(inviter, UserEndpoints.FRIEND_REWARD, "邀请好友奖励", u.name + " 填写了你的邀请码");
        return Reply.ok("提交成功，获得" + UserEndpoints.FRIEND_REWARD + "金币", null);
    }

    private static boolean hasPhone(User u) {
        return u.phone != null && !u.phone.isEmpty();
    }

    private static Object background(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("url", base() + "invite/img/bg?uid=" + u.uid);
        d.put("shareCode", "invite_" + u.uid);
        return Reply.ok(d);
    }

    /** The reward rows of u: invited friends (type 1) and their catches (type 2). */
    private static List<Map<String, Object>> rewardRows(User u, int type) {
        Set<Long> claimed = CLAIMED.getOrDefault(u.uid, new HashSet<>());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User v : invitees(u)) {
            if (type == 1) {
                rows.add(row(v.uid * 1000, v, u, INVITE_REWARD, 1, claimed, null, "好友填写了你的邀请码"));
            } else {
                List<Map<String, Object>> dolls = GameEndpoints.wonDolls(v.uid);
                for (int i = 0; i < dolls.size(); i++) {
                    Map<String, Object> doll = dolls.get(i);
                    rows.add(row(v.uid * 1000 + i + 1, v, u, ASSIST_REWARD, 2, claimed, doll.get("time"),
                            "好友抓中了 " + doll.get("name")));
                }
            }
        }
        return rows;
    }

    private static Map<String, Object> row(long id, User friend, User u, int reward, int type, Set<Long> claimed,
                                           Object time, String remark) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("uid", friend.uid);
        m.put("name", friend.name);
        m.put("head", friend.head);
        m.put("inviteUid", u.uid);
        m.put("reward", reward);
        m.put("type", type);
        m.put("state", claimed.contains(id) ? 1 : 0);
        m.put("time", time);
        m.put("remark", remark);
        return m;
    }

    private static Object rewardInfo(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        List<Map<String, Object>> invites = rewardRows(u, 1);
        List<Map<String, Object>> assists = rewardRows(u, 2);
        long earned = 0;
        for (List<Map<String, Object>> rows : java.util.Arrays.asList(invites, assists)) {
            for (Map<String, Object> r : rows) {
                if ((Integer) r.get("state") == 1) {
                    earned += (Integer) r.get("reward");
                }
            }
        }
        boolean canInvite = hasPhone(u);
        Map<String, Object> mine = new LinkedHashMap<>();
        mine.put("invitedCode", canInvite ? u.uid : 0);
        mine.put("qrcode", base() + "invite/img/qr?uid=" + u.uid);
        mine.put("inviteRewardDes", "已邀请 <font color='#EE1E1E'>" + invites.size() + "</font> 位好友，已领取奖励 <font color='#EE1E1E'>"
                + earned + "</font> 金币");
        mine.put("invitesuccessDes", "好友填写你的邀请码后，每抓中一个娃娃，你可领取 " + ASSIST_REWARD + " 金币助力奖励");
        mine.put("shareRewardDes", "填写邀请码 <font color='#EE1E1E'>" + (canInvite ? u.uid : "") + "</font> 双方各得 <font color='#EE1E1E'>"
                + UserEndpoints.FRIEND_REWARD + "</font> 金币");
        mine.put("invitedHtml", canInvite
                ? "1. 好友填写你的邀请码，双方各得" + UserEndpoints.FRIEND_REWARD + "金币<br/>2. 每邀请一位好友可再领取"
                + INVITE_REWARD + "金币<br/>3. 好友每抓中一个娃娃，你可领取" + ASSIST_REWARD + "金币"
                : "绑定手机号后即可获得你的邀请码，邀请好友一起抓娃娃");
        mine.put("srcollList", inviteNews());
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("mine", mine);
        d.put("inviteList", invites);
        d.put("assistsList", assists);
        d.put("inviteKey", "invite_" + u.uid);
        return Reply.ok(d);
    }

    private static Object claim(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        long id = req.lng("rewardId", 0);
        List<Map<String, Object>> rows = rewardRows(u, 1);
        rows.addAll(rewardRows(u, 2));
        for (Map<String, Object> r : rows) {
            if (((Long) r.get("id")) == id) {
                if ((Integer) r.get("state") == 1) {
                    return Reply.fail(95, "该奖励已领取");
                }
                int reward = (Integer) r.get("reward");
                CLAIMED.computeIfAbsent(u.uid, k -> new HashSet<>()).add(id);
                UserEndpoints.record(u, reward, "邀请奖励", String.valueOf(r.get("remark")));
                return Reply.ok("领取成功，获得" + reward + "金币", null);
            }
        }
        return Reply.fail(94, "奖励不存在");
    }

    private static Object shareInfo(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        String key = req.str("key");
        Map<String, Object> d = new LinkedHashMap<>();
        String download = base() + "html/download.html";
        if (key.startsWith("invite_")) {
            User owner = ServerState.get().users.get(req.lng("id", 0));
            if (owner == null) {
                owner = u;
            }
            d.put("type", 1);
            d.put("name", "邀请好友");
            d.put("title", owner.name + " 邀请你一起抓娃娃");
            d.put("content", "填写我的邀请码 " + owner.uid + "，双方各得" + UserEndpoints.FRIEND_REWARD + "金币");
            d.put("link", download + "?inviteCode=" + owner.uid);
            d.put("image", base() + "invite/img/qr?uid=" + owner.uid);
        } else if ("doll_win".equals(key)) {
            List<Map<String, Object>> dolls = GameEndpoints.wonDolls(u.uid);
            Object doll = dolls.isEmpty() ? "娃娃" : dolls.get(dolls.size() - 1).get("name");
            d.put("type", 2);
            d.put("name", "抓中分享");
            d.put("title", u.name + " 抓中了 " + doll);
            d.put("content", "我在娃娃多抓中了 " + doll + "，快来一起玩");
            d.put("link", download);
            d.put("image", dolls.isEmpty() ? "" : dolls.get(dolls.size() - 1).get("imageUrl"));
        } else {
            d.put("type", 0);
            d.put("name", "分享");
            d.put("title", "娃娃多App");
            d.put("content", u.name + " 在娃娃多抓娃娃，远程操控真实娃娃机");
            d.put("link", download);
            d.put("image", base() + "invite/img/qr?uid=" + u.uid);
        }
        return Reply.ok(d);
    }

    private static Object hisDolls(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        User owner = ServerState.get().users.get(req.lng("userId", 0));
        if (owner == null) {
            return Reply.fail(404, "用户不存在");
        }
        List<Map<String, Object>> won = GameEndpoints.wonDolls(owner.uid);
        long lastId = req.lng("lastId", 0);
        List<Map<String, Object>> page = new ArrayList<>();
        // Ids are the catch's place in the owner's list (1 = first catch); pages run newest first.
        for (int i = won.size() - 1; i >= 0 && page.size() < PAGE_SIZE; i--) {
            long id = i + 1;
            if (lastId != 0 && id >= lastId) {
                continue;
            }
            Map<String, Object> doll = won.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", doll.get("name"));
            m.put("path", doll.get("imageUrl"));
            m.put("getTime", doll.get("time"));
            m.put("busId", doll.get("busId"));
            page.add(m);
        }
        Map<String, Object> rank = new LinkedHashMap<>();
        rank.put("uid", owner.uid);
        rank.put("userName", owner.name);
        rank.put("userPhoto", owner.head);
        rank.put("getNum", won.size());
        return Reply.ok(page).with("rankInfo", rank);
    }

    private static Object withdrawInfo(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("followFlag", false);
        w.put("followUrl", "");
        w.put("boundFlag", hasPhone(u));
        w.put("certificationFlag", u.certificate == 2);
        w.put("amount", CASH.getOrDefault(u.uid, 0.0));
        w.put("withdrawDesc", "绑定手机号并完成实名认证后可提现，单笔满10元可提");
        w.put("withdrawRecords", WITHDRAWALS.getOrDefault(u.uid, new ArrayList<>()));
        return Reply.ok(null).with("withdrawInfo", w).with("coin", u.coin);
    }

    /** A 21x21 block pattern drawn from the uid's bits with the three corner marks of a QR code. */
    private static Raw qrPicture(long uid) throws IOException {
        int n = 21;
        int cell = 8;
        BufferedImage img = new BufferedImage(n * cell, n * cell, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, n * cell, n * cell);
        g.setColor(Color.BLACK);
        long bits = uid * 0x9E3779B97F4A7C15L;
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                boolean corner = (x < 7 && y < 7) || (x >= n - 7 && y < 7) || (x < 7 && y >= n - 7);
                boolean on;
                if (corner) {
                    int cx = x < 7 ? x : x - (n - 7);
                    int cy = y < 7 ? y : y - (n - 7);
                    on = cx == 0 || cx == 6 || cy == 0 || cy == 6 || (cx >= 2 && cx <= 4 && cy >= 2 && cy <= 4);
                } else {
                    on = ((bits >>> ((x * 7 + y * 3) % 64)) & 1) == 1;
                }
                if (on) {
                    g.fillRect(x * cell, y * cell, cell, cell);
                }
            }
        }
        g.dispose();
        return png(img);
    }

    private static Raw backdrop(long uid) throws IOException {
        BufferedImage img = new BufferedImage(375, 667, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xFF, 0xD2, 0x3C));
        g.fillRect(0, 0, 375, 667);
        g.setColor(new Color(0xFF, 0x7A, 0x1A));
        g.fillOval(40, 120, 295, 295);
        g.setColor(Color.WHITE);
        g.fillRoundRect(60, 450, 255, 120, 24, 24);
        g.dispose();
        return png(img);
    }

    private static Raw png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw("image/png", out.toByteArray());
    }
}
