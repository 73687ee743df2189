/*
 * Part of the stand-in game server (see StubServer): recharge and payment. The offers (coin
 * catalogs, special offers, charter packages, new-user tiers, the 7-day daily-gift plan and the
 * festival plan) are this file's tables; the orders and each user's plan start live here. An
 * order is created unpaid and stays unpaid: the stand-in never takes a payment, and the pay data
 * it hands out (WeChat, Alipay, UnionPay, cashier, mini program, web page) only lets the app start
 * the pay way, whose stand-in SDK answers cancelled. Paths (form or JSON fields; uid/loginKey from
 * the fields or the headKey header):
 *
 *   api/phone/recharge/catalogs     type          -> coin, catalogs, specialCatalogs,
 *                                                    freePlayCatalogs (groups), noviceCatalogs
 *                                                    (while new-user tiers are left), pkCatalogs,
 *                                                    acrPlayCatalogs
 *   api/phone/recharge/charter/list code          -> data: the charter packages of group code
 *   api/phone/recharge/catalog/code code          -> catalogs: the offer with that code
 *   api/phone/recharge/ongoing                    -> data: {ongoing: 7 days, onGoingDay,
 *                                                    festival: {title, period, list}, festivalDay}
 *   api/phone/recharge/novice                     -> data: the new-user tiers (use 1 = bought)
 *   api/phone/pay/order/create      code, freePlay, payType (1 WeChat, 2 Alipay, 9 UnionPay,
 *                                   other: web page)
 *                                                 -> orderNum + wxRes | aliSdkPay, aliRes |
 *                                                    unionPayData | payUrl, payReferer
 *   api/phone/pay/order/cashier     the same through the cashier (config "wawaduo.third.pay" 1):
 *                                   2 hfMiniData, 1 wxMini, other payUrl
 *   api/phone/pay/order/google      code, freePlay -> orderNum (payType 10, Google Play)
 *   api/phone/order/submit          dolls ([{"id":7}]), addressId, remark
 *                                                 -> orderNum of a shipping order, postage to pay
 *   api/phone/pay/order/pay         orderNum, payType -> the pay data of that order, as create
 *   api/phone/pay/order/status      orderNum      -> data: {orderNum, code, name, price, payType,
 *                                                    status "unpaid", paid false}
 *   html/pay/order?orderNum=N                     -> the web cashier page: the order, unpaid
 *
 * Errors: 2 not signed in, 61 no such offer, 62 no such order, 63 a shipping order without dolls,
 * 64 a new-user tier already bought.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.ServerState.User;
import stubs.server.StubServer.Raw;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

final class PayEndpoints {

    static final int PAY_WECHAT = 1;
    static final int PAY_ALIPAY = 2;
    static final int PAY_UNION = 9;
    static final int PAY_GOOGLE = 10;
    /** Postage of a shipping order, in yuan. */
    static final int POSTAGE = 10;
    static final int PLAN_DAYS = 7;
    static final long DAY_MS = 24L * 3600 * 1000;

    /** One thing that can be bought: its code, name and price in yuan, and how it is shown. */
    static final class Offer {
        final int code;
        final String name;
        final int price;
        final String des;
        final String cardTitle;
        int coin;
        int isFirst;
        int freePlay;

        Offer(int code, String name, int price, String des, String cardTitle) {
            this.code = code;
            this.name = name;
            this.price = price;
            this.des = des;
            this.cardTitle = cardTitle;
        }

        Map<String, Object> catalogItem() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", code);
            m.put("name", name);
            m.put("price", price);
            m.put("h5Price", price);
            m.put("coin", coin);
            m.put("des", des);
            m.put("cardTitle", cardTitle);
            m.put("isFirst", isFirst);
            m.put("freePlay", freePlay);
            m.put("itemDetail", des.isEmpty() ? "" : "<b>" + name + "</b><br/>" + des);
            m.put("repayText", des);
            m.put("repayDetail", des);
            m.put("applePayPID", "telvavik_" + code);
            m.put("valid", 1);
            return m;
        }
    }

    /** An order: a recharge (code of an offer) or a shipping order (code 0, postage). */
    static final class Order {
        final String orderNum;
        final long uid;
        final int code;
        final String name;
        final int price;
        final long created = System.currentTimeMillis();
        int payType;
        String dolls = "";
        long addressId;
        String remark = "";

        Order(String orderNum, long uid, int code, String name, int price) {
            this.orderNum = orderNum;
            this.uid = uid;
            this.code = code;
            this.name = name;
            this.price = price;
        }
    }

    static final List<Offer> CATALOGS = new ArrayList<>();
    static final List<Offer> SPECIAL = new ArrayList<>();
    /** Free-play package groups; each group's packages are in CHARTERS under its code. */
    static final List<Offer> GROUPS = new ArrayList<>();
    static final Map<Integer, List<Offer>> CHARTERS = new LinkedHashMap<>();
    static final Map<Offer, Integer> CHARTER_MINUTES = new HashMap<>();
    static final List<Offer> NOVICE = new ArrayList<>();
    static final List<Offer> DAILY = new ArrayList<>();
    static final List<Offer> FESTIVAL = new ArrayList<>();
    static final String FESTIVAL_TITLE = "节日礼包";
    static final String FESTIVAL_PERIOD = "节日期间每天可购买一次，连续购买解锁宝箱";

    static {
        int[][] coins = {{101, 60, 6, 0}, {102, 300, 30, 30}, {103, 680, 68, 80}, {104, 1280, 128, 200},
                {105, 3280, 328, 600}};
        for (int[] c : coins) {
            Offer o = new Offer(c[0], c[1] + "金币", c[2], c[3] > 0 ? "多送" + c[3] + "金币" : "",
                    c[0] == 103 ? "热卖" : "");
            o.coin = c[1] + c[3];
            CATALOGS.add(o);
        }
        Offer first = new Offer(201, "首充特惠 120金币", 6, "首次充值专享，仅限一次", "首充");
        first.coin = 120;
        first.isFirst = 1;
        SPECIAL.add(first);
        Offer week = new Offer(202, "周卡", 18, "7天内每天领取50金币", "超值");
        week.coin = 350;
        SPECIAL.add(week);
        Offer group = new Offer(301, "包机套餐", 0, "包机畅玩，时长内不限次数", "包机");
        group.freePlay = 1;
        GROUPS.add(group);
        List<Offer> charters = new ArrayList<>();
        int[][] ch = {{3011, 30, 30}, {3012, 60, 50}, {3013, 120, 90}};
        for (int[] c : ch) {
            Offer o = new Offer(c[0], c[1] + "分钟包机", c[2], "包机" + c[1] + "分钟", c[0] == 3012 ? "推荐" : "");
            o.freePlay = 1;
            charters.add(o);
            CHARTER_MINUTES.put(o, c[1]);
        }
        CHARTERS.put(group.code, charters);
        int[][] nov = {{401, 1, 10}, {402, 3, 40}, {403, 6, 100}};
        for (int[] n : nov) {
            Offer o = new Offer(n[0], n[2] + "金币", n[1], "新人专享，每档仅限一次", (n[2] / n[1]) + "倍");
            o.coin = n[2];
            NOVICE.add(o);
        }
        int[] dailyPrice = {6, 6, 12, 12, 18, 18, 30};
        for (int i = 0; i < PLAN_DAYS; i++) {
            Offer o = new Offer(501 + i, dailyPrice[i] * 12 + "金币", dailyPrice[i], "", "多送20%");
            o.coin = dailyPrice[i] * 12;
            DAILY.add(o);
        }
        int[] festivalPrice = {8, 18, 28};
        for (int i = 0; i < festivalPrice.length; i++) {
            Offer o = new Offer(601 + i, festivalPrice[i] * 15 + "金币", festivalPrice[i], "", "节日加赠");
            o.coin = festivalPrice[i] * 15;
            FESTIVAL.add(o);
        }
    }

    /** Orders by number, and when each user's daily plan started. */
    static final Map<String, Order> ORDERS = new LinkedHashMap<>();
    static final Map<Long, Long> PLAN_START = new HashMap<>();
    /** New-user tiers each user has bought (none is ever paid, so these stay empty). */
    static final Map<Long, Set<Integer>> NOVICE_BOUGHT = new HashMap<>();
    private static int orderSeq = 0;

    private PayEndpoints() {
    }

    static void register() {
        StubServer.route("api/phone/recharge/catalogs", PayEndpoints::catalogs);
        StubServer.route("api/phone/recharge/charter/list", PayEndpoints::charterList);
        StubServer.route("api/phone/recharge/catalog/code", PayEndpoints::catalogByCode);
        StubServer.route("api/phone/recharge/ongoing", PayEndpoints::ongoing);
        StubServer.route("api/phone/recharge/novice", PayEndpoints::novice);
        StubServer.route("api/phone/pay/order/create", req -> createOrder(req, false));
        StubServer.route("api/phone/pay/order/cashier", req -> createOrder(req, true));
        StubServer.route("api/phone/pay/order/google", PayEndpoints::googleOrder);
        StubServer.route("api/phone/order/submit", PayEndpoints::submitShipping);
        StubServer.route("api/phone/pay/order/pay", PayEndpoints::payOrder);
        StubServer.route("api/phone/pay/order/status", PayEndpoints::orderStatus);
        StubServer.route("html/pay/order", PayEndpoints::orderPage);
    }

    private static List<Map<String, Object>> items(List<Offer> offers) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Offer o : offers) {
            list.add(o.catalogItem());
        }
        return list;
    }

    private static Set<Integer> noviceBought(User u) {
        return NOVICE_BOUGHT.computeIfAbsent(u.uid, k -> new HashSet<>());
    }

    private static Object catalogs(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        List<Offer> novice = new ArrayList<>();
        for (Offer o : NOVICE) {
            if (!noviceBought(u).contains(o.code)) {
                novice.add(o);
            }
        }
        return Reply.ok(null).with("coin", u.coin)
                .with("catalogs", items(CATALOGS))
                .with("specialCatalogs", items(SPECIAL))
                .with("freePlayCatalogs", items(GROUPS))
                .with("noviceCatalogs", items(novice))
                .with("pkCatalogs", new ArrayList<>())
                .with("acrPlayCatalogs", new ArrayList<>());
    }

    private static Object charterList(Req req) {
        if (AccountEndpoints.caller(req) == null) {
            return AccountEndpoints.notSignedIn();
        }
        List<Offer> packages = CHARTERS.get(req.integer("code", 0));
        if (packages == null) {
            return Reply.fail(61, "套餐不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Offer o : packages) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", o.code);
            m.put("recommend", o.cardTitle.isEmpty() ? 0 : 1);
            m.put("price", o.price);
            m.put("devicePrice", o.price);
            m.put("minutes", CHARTER_MINUTES.get(o));
            m.put("name", o.name);
            m.put("showName", o.name);
            m.put("showTitle", o.cardTitle.isEmpty() ? "包机" : o.cardTitle);
            m.put("showSubTitle", o.des);
            list.add(m);
        }
        return Reply.ok(list);
    }

    private static Offer offer(int code) {
        List<Offer> all = new ArrayList<>();
        all.addAll(CATALOGS);
        all.addAll(SPECIAL);
        for (List<Offer> packages : CHARTERS.values()) {
            all.addAll(packages);
        }
        all.addAll(NOVICE);
        all.addAll(DAILY);
        all.addAll(FESTIVAL);
        for (Offer o : all) {
            if (o.code == code) {
                return o;
            }
        }
        return null;
    }

    private static Object catalogByCode(Req req) {
        if (AccountEndpoints.caller(req) == null) {
            return AccountEndpoints.notSignedIn();
        }
        Offer o = offer(req.integer("code", 0));
        if (o == null) {
            return Reply.fail(61, "商品不存在");
        }
        return Reply.ok(null).with("catalogs", o.catalogItem());
    }

    /** 1-based day of the user's plan today (the plan starts on the first request, cycles weekly). */
    private static int planDay(User u, int days) {
        long start = PLAN_START.computeIfAbsent(u.uid, k -> System.currentTimeMillis());
        return (int) ((System.currentTimeMillis() - start) / DAY_MS % days) + 1;
    }

    private static List<Map<String, Object>> days(List<Offer> offers, int today, int[] boxDays) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < offers.size(); i++) {
            Offer o = offers.get(i);
            int index = i + 1;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("index", index);
            m.put("day", today);
            m.put("badge", o.cardTitle);
            m.put("title", o.name);
            m.put("subTitle", o.des);
            m.put("price", o.price);
            m.put("code", o.code);
            // Only today's pack can be bought; nothing was ever paid, so no day is used.
            m.put("charge", index == today ? 1 : 0);
            m.put("use", 0);
            m.put("iconIndex", Math.min(index, 10));
            int box = -1;
            for (int b = 0; b < boxDays.length; b++) {
                if (boxDays[b] == index) {
                    box = b + 1;
                }
            }
            m.put("boxIndex", box);
            m.put("extraPack", box == -1 ? "" : "连续" + index + "天得宝箱");
            list.add(m);
        }
        return list;
    }

    private static Object ongoing(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        int today = planDay(u, PLAN_DAYS);
        int festivalDay = (today - 1) % FESTIVAL.size() + 1;
        Map<String, Object> festival = new LinkedHashMap<>();
        festival.put("title", FESTIVAL_TITLE);
        festival.put("period", FESTIVAL_PERIOD);
        festival.put("list", days(FESTIVAL, festivalDay, new int[]{3}));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ongoing", days(DAILY, today, new int[]{3, 7}));
        d.put("onGoingDay", today);
        d.put("festival", festival);
        d.put("festivalDay", festivalDay);
        return Reply.ok(d);
    }

    private static Object novice(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Offer o : NOVICE) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", o.name);
            m.put("price", String.valueOf(o.price));
            m.put("badge", o.cardTitle);
            m.put("code", o.code);
            m.put("use", noviceBought(u).contains(o.code) ? 1 : 0);
            m.put("title", "新人专享");
            m.put("detail", o.des);
            m.put("icon", "");
            list.add(m);
        }
        return Reply.ok(list);
    }

    private static Order newOrder(User u, int code, String name, int price) {
        String num = "R" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++orderSeq);
        Order o = new Order(num, u.uid, code, name, price);
        ORDERS.put(num, o);
        return o;
    }

    private static Object createOrder(Req req, boolean cashier) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        int code = req.integer("code", 0);
        Offer offer = offer(code);
        if (offer == null) {
            return Reply.fail(61, "商品不存在");
        }
        if (NOVICE.contains(offer) && noviceBought(u).contains(code)) {
            return Reply.fail(64, "每个档位仅限一次");
        }
        Order order = newOrder(u, code, offer.name, offer.price);
        order.payType = req.integer("payType", PAY_ALIPAY);
        return payData(order, cashier);
    }

    private static Object googleOrder(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Offer offer = offer(req.integer("code", 0));
        if (offer == null) {
            return Reply.fail(61, "商品不存在");
        }
        Order order = newOrder(u, offer.code, offer.name, offer.price);
        order.payType = PAY_GOOGLE;
        return Reply.ok("订单已创建", null).with("orderNum", order.orderNum);
    }

    private static Object submitShipping(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Object dolls = req.params.get("dolls");
        if (dolls instanceof String) {
            dolls = ((String) dolls).isEmpty() ? null : Json.parse((String) dolls);
        }
        if (!(dolls instanceof List) || ((List<?>) dolls).isEmpty()) {
            return Reply.fail(63, "请选择要发货的娃娃");
        }
        Order order = newOrder(u, 0, "邮费", POSTAGE);
        order.dolls = Json.write(dolls);
        order.addressId = req.lng("addressId", 0);
        order.remark = req.str("remark");
        return Reply.ok("订单已提交", null).with("orderNum", order.orderNum);
    }

    private static Object payOrder(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Order order = ORDERS.get(req.str("orderNum"));
        if (order == null || order.uid != u.uid) {
            return Reply.fail(62, "订单不存在");
        }
        order.payType = req.integer("payType", PAY_ALIPAY);
        return payData(order, false);
    }

    private static Object orderStatus(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Order order = ORDERS.get(req.str("orderNum"));
        if (order == null || order.uid != u.uid) {
            return Reply.fail(62, "订单不存在");
        }
        return Reply.ok(status(order));
    }

    private static Map<String, Object> status(Order order) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("orderNum", order.orderNum);
        d.put("code", order.code);
        d.put("name", order.name);
        d.put("price", order.price);
        d.put("payType", order.payType);
        d.put("status", "unpaid");
        d.put("paid", false);
        d.put("created", order.created);
        return d;
    }

    /** The reply that lets the app start the order's pay way (never a payment). */
    private static Reply payData(Order order, boolean cashier) {
        String base = StubServer.baseUrl();
        Reply r = Reply.ok(null).with("orderNum", order.orderNum);
        String amount = order.price + ".00";
        if (cashier && order.payType == PAY_ALIPAY) {
            Map<String, Object> hf = new LinkedHashMap<>();
            String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            hf.put("version", "10");
            hf.put("mer_no", "stub-merchant");
            hf.put("mer_order_no", order.orderNum);
            hf.put("create_time", now);
            hf.put("expire_time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(order.created + 1800_000L)));
            hf.put("order_amt", amount);
            hf.put("goods_name", order.name);
            hf.put("product_code", "02010005");
            hf.put("notify_url", base + "api/phone/pay/notify");
            hf.put("return_url", base + "html/pay/order?orderNum=" + order.orderNum);
            hf.put("create_ip", "127_0_0_1");
            hf.put("clear_cycle", "0");
            hf.put("accsplit_flag", "NO");
            hf.put("sign_type", "MD5");
            hf.put("sign", sign(order.orderNum + amount));
            return r.with("hfMiniData", hf);
        }
        if (cashier && order.payType == PAY_WECHAT) {
            Map<String, Object> mini = new LinkedHashMap<>();
            mini.put("miniProgramType", 0);
            mini.put("userName", "gh_stubcashier");
            mini.put("path", "pages/pay/index?orderNum=" + order.orderNum);
            return r.with("wxMini", mini);
        }
        if (!cashier && order.payType == PAY_WECHAT) {
            Map<String, Object> wx = new LinkedHashMap<>();
            String nonce = ServerState.get().newLoginKey();
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            wx.put("appid", "wxstubappid");
            wx.put("partnerid", "stubpartner");
            wx.put("prepayid", "wx" + order.orderNum);
            wx.put("noncestr", nonce);
            wx.put("timestamp", ts);
            wx.put("package", "Sign=WXPay");
            wx.put("signType", "SHA256");
            // Unlike WeChat Pay, whose app-pay sign is computed with the merchant's key over the
            // request fields, this sign is an unkeyed SHA-256 hex digest of prepayid, nonce and
            // timestamp strung together.
            wx.put("sign", sign("wx" + order.orderNum + nonce + ts));
            return r.with("wxRes", wx);
        }
        if (!cashier && order.payType == PAY_ALIPAY) {
            // Unlike Alipay's app pay, which puts out_trade_no, total_amount and subject inside a
            // biz_content JSON field, adds charset, timestamp and version, and signs with RSA2 in
            // base64, this stub puts them at top level. It signs with a plain SHA-256 hex digest.
            String orderString = "app_id=stubalipay&method=alipay.trade.app.pay&out_trade_no=" + order.orderNum
                    + "&total_amount=" + amount + "&subject=" + order.name;
            return r.with("aliSdkPay", true).with("aliRes", orderString + "&sign=" + sign(orderString));
        }
        if (!cashier && order.payType == PAY_UNION) {
            Map<String, Object> union = new LinkedHashMap<>();
            union.put("tn", ServerState.get().digits(21));
            return r.with("unionPayData", union);
        }
        return r.with("payUrl", base + "html/pay/order?orderNum=" + order.orderNum)
                .with("payReferer", base).with("openInBrowser", false);
    }

    private static String sign(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The web cashier: shows the order and that it is unpaid; it has no way to pay. */
    private static Object orderPage(Req req) {
        Order order = ORDERS.get(req.str("orderNum"));
        String body = order == null ? "<p>订单不存在</p>"
                : "<p>订单号：" + order.orderNum + "</p><p>" + escape(order.name) + "　￥" + order.price
                + "</p><p>状态：待支付</p><p>本环境不接受付款。</p>";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>收银台</title></head><body>"
                + "<h3>收银台</h3>" + body + "</body></html>";
        return new Raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
