/*
 * Part of the stand-in game server (see StubServer): the Me tab and the account screens.
 * Users and their coins are ServerState's; the coin ledger, the cards, the invite codes used and
 * the default avatars live here. Paths (form or JSON fields; uid/loginKey from the fields or the
 * headKey header):
 *
 *   api/user/coin                 uid, loginKey  -> coin, level ("Lv.N")
 *   api/user/head/default/list                   -> avatars: urls of the default avatars
 *   api/user/head/update          head           -> the caller takes that avatar (one of the list)
 *   api/user/info/update          name           -> the caller's nickname (1 to 16 characters)
 *   api/user/invite/status        uid, loginKey  -> showInput (no friend code used yet), invitedCode,
 *                                                   invitedHtml
 *   api/user/invite/submit        uid, loginKey, type (1 a friend's code = the friend's uid,
 *                                 2 an official code), code
 *                                                -> a friend code pays both accounts FRIEND_REWARD coins,
 *                                                   once per account; an official code pays its reward
 *                                                   once per account. 90 bad code, 91 already used,
 *                                                   92 own code
 *   api/user/coin/bill            uid, loginKey, page [type] (1-based)
 *                                                -> coin, list: 20 records a page, newest first,
 *                                                   [{remark, recordType (1 in, -1 out), cost, time, desc}]
 *   api/user/card/list            uid, loginKey, type, page -> cardList (20 a page): the caller's
 *                                                   free-play (10), time (1-5) and PK (20-22) cards
 *   api/user/card/activate        uid, loginKey, id -> a time card goes from unused (0) to in use (1)
 *   api/user/card/pk/activate     uid, loginKey, id -> the same for a PK card
 *   user/img/avatar?n=N                          -> PNG of default avatar N
 *
 * Ledger: record(...) notes a change of a user's coins with its reason; changes made elsewhere
 * (games, recharge) that were not recorded show up on the next bill or coin request as one
 * "金币变动" record, so the bill always adds up to the balance.
 */
package stubs.server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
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

final class UserEndpoints {

    static final int PAGE_SIZE = 20;
    static final int AVATAR_COUNT = 12;
    static final int FRIEND_REWARD = 20;
    /** Official invite codes and the coins each pays (once per account). */
    static final Map<String, Integer> OFFICIAL_CODES = new LinkedHashMap<>();

    static {
        OFFICIAL_CODES.put("TELVAVIK", 50);
        OFFICIAL_CODES.put("WELCOME", 30);
    }

    /** One coin record. */
    static final class Bill {
        final String remark;
        final int recordType;
        final long cost;
        final long time;
        final String desc;

        Bill(String remark, int recordType, long cost, long time, String desc) {
            this.remark = remark;
            this.recordType = recordType;
            this.cost = cost;
            this.time = time;
            this.desc = desc;
        }
    }

    static final class Card {
        final int id;
        final int cardType;
        final String title;
        final String rule;
        final String cardLimit;
        final String addDate;
        int status;
        String validDate = "";
        String useDate = "";

        Card(int id, int cardType, String title, String rule, String cardLimit, String addDate) {
            this.id = id;
            this.cardType = cardType;
            this.title = title;
            this.rule = rule;
            this.cardLimit = cardLimit;
            this.addDate = addDate;
        }
    }

    /** What this part of the server keeps for one user. */
    static final class Account {
        final List<Bill> bills = new ArrayList<>();
        /** Balance the ledger accounts for. */
        long booked;
        List<Card> cards;
        /** Friend code (inviter uid) used, 0 when none. */
        long invitedBy;
        final List<String> officialUsed = new ArrayList<>();
    }

    private static final Map<Long, Account> ACCOUNTS = new HashMap<>();
    private static int nextCardId = 1;

    private UserEndpoints() {
    }

    static void register() {
        StubServer.route("api/user/coin", UserEndpoints::coin);
        StubServer.route("api/user/head/default/list", UserEndpoints::defaultAvatars);
        StubServer.route("api/user/head/update", UserEndpoints::updateHead);
        StubServer.route("api/user/info/update", UserEndpoints::updateInfo);
        StubServer.route("api/user/invite/status", UserEndpoints::inviteStatus);
        StubServer.route("api/user/invite/submit", UserEndpoints::inviteSubmit);
        StubServer.route("api/user/coin/bill", UserEndpoints::bill);
        StubServer.route("api/user/card/list", UserEndpoints::cards);
        StubServer.route("api/user/card/activate", req -> activate(req, false));
        StubServer.route("api/user/card/pk/activate", req -> activate(req, true));
        StubServer.route("user/img/avatar", req -> avatarPicture(req.integer("n", 0)));
    }

    /** The ledger of u, with any unrecorded change of its coins booked first. */
    static Account account(User u) {
        Account a = ACCOUNTS.get(u.uid);
        if (a == null) {
            a = new Account();
            ACCOUNTS.put(u.uid, a);
        }
        if (a.booked != u.coin) {
            long delta = u.coin - a.booked;
            String remark = a.bills.isEmpty() ? "账户余额" : "金币变动";
            a.bills.add(new Bill(remark, delta > 0 ? 1 : -1, Math.abs(delta), System.currentTimeMillis(), ""));
            a.booked = u.coin;
        }
        return a;
    }

    /** u's PK cards of cardType (20-22) not used yet (unused or activated), for the PK stand-in. */
    static List<Card> usablePkCards(User u, int cardType) {
        List<Card> list = new ArrayList<>();
        for (Card c : cardsOf(account(u))) {
            if (c.cardType == cardType && c.status != 2) {
                list.add(c);
            }
        }
        return list;
    }

    /** Changes u's coins by delta and notes why; other parts of the server may call this. */
    static void record(User u, long delta, String remark, String desc) {
        Account a = account(u);
        u.coin += delta;
        a.bills.add(new Bill(remark, delta > 0 ? 1 : -1, Math.abs(delta), System.currentTimeMillis(), desc));
        a.booked = u.coin;
    }

    private static Object coin(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        account(u);
        return Reply.ok(null).with("coin", u.coin).with("level", "Lv." + u.level);
    }

    static String avatarUrl(int n) {
        return StubServer.baseUrl() + "user/img/avatar?n=" + n;
    }

    private static Object defaultAvatars(Req req) {
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= AVATAR_COUNT; i++) {
            urls.add(avatarUrl(i));
        }
        return Reply.ok(null).with("avatars", urls);
    }

    private static Object updateHead(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        String head = req.str("head");
        for (int i = 1; i <= AVATAR_COUNT; i++) {
            if (avatarUrl(i).equals(head)) {
                u.head = head;
                return Reply.ok("更新成功", null);
            }
        }
        return Reply.fail(93, "请选择一个默认头像");
    }

    private static Object updateInfo(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        String name = req.str("name");
        if (name.isEmpty() || name.length() > 16) {
            return Reply.fail(94, "昵称需为1到16个字");
        }
        u.name = name;
        return Reply.ok("保存成功", null);
    }

    private static Object inviteStatus(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Account a = account(u);
        String html = "";
        if (a.invitedBy != 0) {
            User inviter = ServerState.get().users.get(a.invitedBy);
            html = "已填写好友 <font color='#FF7A1A'>" + (inviter == null ? a.invitedBy : inviter.name)
                    + "</font> 的邀请码，获得 " + FRIEND_REWARD + " 金币";
        }
        return Reply.ok(null)
                .with("showInput", a.invitedBy == 0)
                .with("invitedCode", a.invitedBy)
                .with("invitedHtml", html);
    }

    private static Object inviteSubmit(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Account a = account(u);
        String code = req.str("code");
        if (req.integer("type", 1) == 2) {
            Integer reward = OFFICIAL_CODES.get(code.toUpperCase());
            if (reward == null) {
                return Reply.fail(90, "邀请码不存在");
            }
            if (a.officialUsed.contains(code.toUpperCase())) {
                return Reply.fail(91, "该邀请码已使用过");
            }
            a.officialUsed.add(code.toUpperCase());
            record(u, reward, "官方邀请码奖励", "邀请码 " + code.toUpperCase());
            return Reply.ok("领取成功，获得" + reward + "金币", null);
        }
        if (a.invitedBy != 0) {
            return Reply.fail(91, "好友的邀请码只能填写一次");
        }
        long inviterUid;
        try {
            inviterUid = Long.parseLong(code);
        } catch (NumberFormatException e) {
            return Reply.fail(90, "邀请码不存在");
        }
        if (inviterUid == u.uid) {
            return Reply.fail(92, "不能填写自己的邀请码");
        }
        User inviter = ServerState.get().users.get(inviterUid);
        if (inviter == null) {
            return Reply.fail(90, "邀请码不存在");
        }
        a.invitedBy = inviterUid;
        record(u, FRIEND_REWARD, "好友邀请奖励", "填写 " + inviter.name + " 的邀请码");
        record(inviter, FRIEND_REWARD, "邀请好友奖励", u.name + " 填写了你的邀请码");
        return Reply.ok("领取成功，获得" + FRIEND_REWARD + "金币", null);
    }

    private static int page(Req req) {
        int page = req.integer("page", 0);
        if (page <= 0) {
            page = req.integer("type", 1);
        }
        return Math.max(page, 1);
    }

    private static Object bill(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Account a = account(u);
        int from = (page(req) - 1) * PAGE_SIZE;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = a.bills.size() - 1 - from; i >= 0 && list.size() < PAGE_SIZE; i--) {
            Bill b = a.bills.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("remark", b.remark);
            m.put("recordType", b.recordType);
            m.put("cost", b.cost);
            m.put("time", b.time);
            m.put("desc", b.desc);
            list.add(m);
        }
        return Reply.ok(null).with("coin", u.coin).with("list", list);
    }

    private static String today() {
        return java.time.LocalDate.now().toString();
    }

    /** A new account's wallet: a free-play card, two time cards and two PK cards. */
    private static List<Card> cardsOf(Account a) {
        if (a.cards == null) {
            a.cards = new ArrayList<>();
            String day = today();
            a.cards.add(new Card(nextCardId++, 10, "免费体验卡", "可免费玩一局娃娃机", "每日限用1次", day));
            a.cards.add(new Card(nextCardId++, 1, "周卡", "激活后7天内每日领取20金币", "", day));
            a.cards.add(new Card(nextCardId++, 2, "月卡", "激活后30天内每日领取30金币", "", day));
            a.cards.add(new Card(nextCardId++, 20, "初级PK卡", "可在初级PK场免费参赛一次", "", day));
            a.cards.add(new Card(nextCardId++, 21, "中级PK卡", "可在中级PK场免费参赛一次", "", day));
        }
        return a.cards;
    }

    private static Object cards(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        List<Card> all = cardsOf(account(u));
        int from = (Math.max(req.integer("page", 1), 1) - 1) * PAGE_SIZE;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = from; i < all.size() && list.size() < PAGE_SIZE; i++) {
            Card c = all.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("title", c.title);
            m.put("addDate", c.addDate);
            m.put("rule", c.rule);
            m.put("cardType", c.cardType);
            m.put("cardLimit", c.cardLimit);
            m.put("validDate", c.validDate);
            m.put("useDate", c.useDate);
            m.put("status", c.status);
            list.add(m);
        }
        return Reply.ok(null).with("cardList", list);
    }

    private static Object activate(Req req, boolean pk) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        int id = req.integer("id", 0);
        for (Card c : cardsOf(account(u))) {
            if (c.id != id) {
                continue;
            }
            boolean isPk = c.cardType >= 20 && c.cardType <= 22;
            if (isPk != pk || c.cardType == 10) {
                return Reply.fail(95, "该卡券不能在这里激活");
            }
            if (c.status != 0) {
                return Reply.fail(96, c.status == 1 ? "卡券正在使用中" : "卡券已使用");
            }
            c.status = 1;
            c.useDate = today();
            if (!pk) {
                int days = c.cardType == 1 || c.cardType == 3 ? 7 : 30;
                c.validDate = java.time.LocalDate.now().plusDays(days) + " 到期";
            }
            return Reply.ok("激活成功", null);
        }
        return Reply.fail(97, "卡券不存在");
    }

    private static Object avatarPicture(int n) throws IOException {
        int size = 96;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((n * 0.083f) % 1f, 0.55f, 0.9f));
        g.fillOval(0, 0, size, size);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 40));
        String text = String.valueOf(n);
        int w = g.getFontMetrics().stringWidth(text);
        g.drawString(text, (size - w) / 2, size / 2 + 14);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw("image/png", out.toByteArray());
    }
}
