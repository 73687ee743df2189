/*
 * Part of the stand-in game server (see StubServer): the won dolls and their shipping, standing in
 * for the real backend's doll, address, order and appeal services. State lives here per user:
 * the dolls won (taken over from the claw rooms' catches, GameEndpoints.wonDolls, on each call),
 * addresses, shipping orders and appeals. Paths (ApiUrls), answered in the app's envelope:
 *   api/user/doll/mine           type 0 kept | 1 shipping (status 1, 2, 4) | 2 exchanged, recycled (3, 5)
 *   api/user/doll/detail         id -> data: doll, otherInfo {shareCode, shopUrl, shopTitle, notice},
 *                                successInfo {dollName, imgSuccess, qrcode, inviteNum, inviteDec, week}
 *   api/user/doll/exchange/coin  id: a kept doll becomes its coin value (status 3)
 *   api/user/doll/recycle        id: a kept recyclable doll (dollType 1) becomes its jewel value (status 5)
 *   api/user/doll/express        udollId -> the courier trace of a shipped doll, newest first
 *   api/user/doll/shipped/check  passes while the user keeps a doll
 *   api/user/doll/shippable/list the kept real dolls (goodsType 0)
 *   api/user/doll/shipped/postage dollList [{id,num}] -> {coin, postage}: free from 2 dolls, else POSTAGE yuan
 *   api/user/doll/shipped/apply  dollList, addressId, remark: free-postage order -> status 1, data {coin}, orderNum
 *   api/user/address/default|list|add|edit|delete|default/set   the user's addresses
 *   api/user/doll/exchange/tip, api/user/doll/exchange     card / phone-credit claim (phone)
 *   api/user/doll/check/tip, api/user/doll/check/submit    people-check claim (remark)
 *   api/game/record/list         lastId -> the user's rounds, 10 a page, optId = the round's time
 *   api/game/appeal/info|submit|other/submit   optId (, reason): one appeal per round
 * Prize machines: besides the doll machines, the claw rooms hold PRIZES (phone credit, a card with
 * number and password, a people-checked prize); what is caught there is no doll to ship (goodsType
 * 1, specType 3 phone credit (2 would be mobile data), 4 card, 5 people check) and is claimed from
 * its detail page.
 * A shipping order (status 1) is handed to the courier SHIP_SECONDS after it was placed (status 2,
 * express name and tracking number); the trace grows with the time since. Paid postage goes
 * through the checkout: after payment it calls placeOrder with the same arguments.
 * What the warehouse and courier do, outside the device: api/stub/doll/courier uid, orderNum,
 * seconds lets that much time pass for an order (handed over, trace steps SHIP_SECONDS apart).
 * Dolls of the RECYCLABLE machines (the last-shot machines, dollType 1) are recycled into coins
 * instead of exchanged; every doll's detail offers the SHOP items (edolls) its coins can buy.
 */
package stubs.server;

import stubs.server.ServerState.User;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DollEndpoints {

    /** Postage in yuan of an order of one doll; two or more ship free. */
    static final int POSTAGE = 10;
    static final int SHIP_SECONDS = 60;
    /** Machines whose dolls are recyclable only (dollType 1). */
    static final java.util.Set<Long> RECYCLABLE = java.util.Set.of(301L);
    /** The shop grid of a doll's detail: {dollId, name, exchangedNum, jewelNum}. */
    private static final Object[][] SHOP = {{102L, "皮卡丘", 36, 60}, {103L, "哆啦A梦", 21, 80}};
    /** Days a won doll is kept before it must be shipped or exchanged. */
    static final int KEEP_DAYS = 15;
    private static final long DAY = 24L * 3600 * 1000;

    static final class Doll {
        long id;
        long dollId;
        String name;
        String path;
        long getTime;
        int status;
        int coin;
        int jewel;
        int goodsType;
        int specType;
        int dollType;
        int ecoin;
        long exchangeTime;
        int rjewel;
        long recycleTime;
        long orderNum;
        long addressId;
        long shippedAt;
        String expressName = "";
        String trackingNum = "";
        String rejectReason = "";
        long phone;
        String otherInfo = "";
        long applyTime;
    }

    static final class Address {
        long id;
        String receiver;
        long phone;
        String province;
        String city;
        String district;
        String fullAddress;
        int isDefault;
    }

    static final class Appeal {
        long optId;
        String reason;
        int status;
    }

    static final class Order {
        long orderNum;
        long placedAt;
        Address address;
        String remark;
        List<Long> dollIds = new ArrayList<>();
    }

    static final class Account {
        final List<Doll> dolls = new ArrayList<>();
        final List<Address> addresses = new ArrayList<>();
        final Map<Long, Appeal> appeals = new LinkedHashMap<>();
        final Map<Long, Order> orders = new LinkedHashMap<>();
        /** How many of the room catches were taken over. */
        int catchesTaken;
    }

    /** Prize machines: busId -> {specType, price}; names and descriptions in PRIZE_NAMES. */
    private static final Map<Integer, int[]> PRIZES = new LinkedHashMap<>();
    private static final Map<Integer, String[]> PRIZE_NAMES = new LinkedHashMap<>();

    static {
        prize(501, 3, 10, "10元话费", "抓中后填写手机号领取话费");
        prize(502, 4, 12, "视频会员月卡", "抓中后领取卡号和卡密");
        prize(503, 5, 15, "Q币30个", "抓中后提交QQ号，客服审核后充值");
    }

    private static void prize(int busId, int specType, int price, String name, String desc) {
        PRIZES.put(busId, new int[]{specType, price});
        PRIZE_NAMES.put(busId, new String[]{name, desc});
    }

    /** The prize machines for the claw rooms (GameEndpoints): {busId, name, price, desc}. */
    static List<Object[]> prizeMachines() {
        List<Object[]> list = new ArrayList<>();
        for (Map.Entry<Integer, int[]> e : PRIZES.entrySet()) {
            String[] n = PRIZE_NAMES.get(e.getKey());
            list.add(new Object[]{e.getKey(), n[0], e.getValue()[1], n[1]});
        }
        return list;
    }

    private static final Map<Long, Account> ACCOUNTS = new LinkedHashMap<>();
    private static long nextId = 1;

    private DollEndpoints() {
    }

    static void register() {
        StubServer.route("api/user/doll/mine", DollEndpoints::mine);
        StubServer.route("api/user/doll/detail", DollEndpoints::detail);
        StubServer.route("api/user/doll/exchange/coin", DollEndpoints::exchangeCoin);
        StubServer.route("api/user/doll/recycle", DollEndpoints::recycle);
        StubServer.route("api/user/doll/express", DollEndpoints::express);
        StubServer.route("api/user/doll/shipped/check", DollEndpoints::shipCheck);
        StubServer.route("api/user/doll/shippable/list", DollEndpoints::shippable);
        StubServer.route("api/user/doll/shipped/postage", DollEndpoints::postage);
        StubServer.route("api/user/doll/shipped/apply", DollEndpoints::apply);
        StubServer.route("api/user/address/default", DollEndpoints::defaultAddress);
        StubServer.route("api/user/address/list", DollEndpoints::addressList);
        StubServer.route("api/user/address/add", req -> saveAddress(req, false));
        StubServer.route("api/user/address/edit", req -> saveAddress(req, true));
        StubServer.route("api/user/address/delete", DollEndpoints::deleteAddress);
        StubServer.route("api/user/address/default/set", DollEndpoints::setDefaultAddress);
        StubServer.route("api/user/doll/exchange/tip", DollEndpoints::claimTip);
        StubServer.route("api/user/doll/exchange", req -> claim(req, false));
        StubServer.route("api/user/doll/check/tip", DollEndpoints::claimTip);
        StubServer.route("api/user/doll/check/submit", req -> claim(req, true));
        StubServer.route("api/game/record/list", DollEndpoints::gameRecords);
        StubServer.route("api/game/appeal/info", DollEndpoints::appealInfo);
        StubServer.route("api/game/appeal/submit", DollEndpoints::appealSubmit);
        StubServer.route("api/game/appeal/other/submit", DollEndpoints::appealSubmit);
        StubServer.route("api/stub/doll/courier", DollEndpoints::courier);
    }

    /** The caller's doll account, brought up to date with the room catches and the courier. */
    private static Account account(User u) {
        Account a = ACCOUNTS.computeIfAbsent(u.uid, k -> new Account());
        List<Map<String, Object>> caught = GameEndpoints.wonDolls(u.uid);
        Map<Object, Map<String, Object>> machines = new LinkedHashMap<>();
        for (Map<String, Object> m : GameEndpoints.machines()) {
            machines.put(m.get("busId"), m);
        }
        for (; a.catchesTaken < caught.size(); a.catchesTaken++) {
            Map<String, Object> c = caught.get(a.catchesTaken);
            Map<String, Object> machine = machines.get(c.get("busId"));
            int price = machine == null ? 10 : ((Number) machine.get("price")).intValue();
            Doll d = new Doll();
            d.dollId = ((Number) c.get("busId")).longValue();
            d.name = String.valueOf(c.get("name"));
            d.path = String.valueOf(c.get("imageUrl"));
            d.getTime = ((Number) c.get("time")).longValue();
            int[] prize = PRIZES.get(((Number) c.get("busId")).intValue());
            if (prize != null) {
                d.goodsType = 1;
                d.specType = prize[0];
            }
            if (RECYCLABLE.contains(d.dollId)) {
                d.dollType = 1;
            }
            addDoll(a, d, price);
        }
        long now = System.currentTimeMillis();
        for (Order o : a.orders.values()) {
            if (now - o.placedAt >= SHIP_SECONDS * 1000L) {
                for (Doll d : a.dolls) {
                    if (o.dollIds.contains(d.id) && d.status == 1) {
                        d.status = 2;
                        d.shippedAt = o.placedAt + SHIP_SECONDS * 1000L;
                        d.expressName = "顺丰速运";
                        d.trackingNum = "SF" + o.orderNum;
                    }
                }
            }
        }
        return a;
    }

    /** A doll won: worth 3 rounds of its machine in coins when exchanged. */
    static void addDoll(Account a, Doll d, int price) {
        d.id = nextId++;
        d.coin = price * 3;
        d.jewel = price * 2;
        a.dolls.add(0, d);
    }

    private static Map<String, Object> dollJson(Doll d) {
        Map<String, Object> m = new LinkedHashMap<>();
        int day = (int) Math.min(KEEP_DAYS, (System.currentTimeMillis() - d.getTime) / DAY + 1);
        m.put("id", d.id);
        m.put("dollId", d.dollId);
        m.put("name", d.name);
        m.put("path", d.path);
        m.put("status", d.status);
        m.put("getTime", d.getTime);
        m.put("num", 1);
        m.put("coin", d.coin);
        m.put("curDay", day);
        m.put("totalDay", KEEP_DAYS);
        m.put("optId", d.getTime);
        m.put("busId", d.dollId);
        m.put("ecoin", d.ecoin);
        m.put("expressName", d.expressName);
        m.put("trackingNum", d.trackingNum);
        m.put("exchangeTime", d.exchangeTime == 0 ? null : d.exchangeTime);
        m.put("rejectReason", d.rejectReason);
        m.put("dollType", d.dollType);
        m.put("jewel", d.jewel);
        m.put("rjewel", d.rjewel);
        m.put("recycleTime", d.recycleTime == 0 ? null : d.recycleTime);
        m.put("goodsType", d.goodsType);
        m.put("specType", d.specType);
        m.put("notice", d.goodsType == 0 ? "" : "审核通过后客服将在48小时内处理");
        m.put("phone", d.phone);
        m.put("cardNum", "");
        m.put("cardPwd", "");
        m.put("otherInfo", d.otherInfo);
        m.put("applyTime", d.applyTime == 0 ? null : d.applyTime);
        List<Map<String, Object>> shop = new ArrayList<>();
        String base = StubServer.baseUrl() == null ? "http://127.0.0.1/" : StubServer.baseUrl();
        for (Object[] item : SHOP) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("dollId", item[0]);
            e.put("name", item[1]);
            e.put("path", base + "game/img/doll?n=" + item[0]);
            e.put("exchangedNum", item[2]);
            e.put("jewelNum", item[3]);
            shop.add(e);
        }
        m.put("edolls", shop);
        m.put("eflag", 0);
        m.put("orderNum", d.orderNum);
        m.put("addressId", d.addressId);
        return m;
    }

    private static Doll doll(Account a, long id) {
        for (Doll d : a.dolls) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    private static Object mine(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        int type = req.integer("type", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Doll d : account(u).dolls) {
            boolean in = type == 0 ? d.status == 0
                    : type == 1 ? d.status == 1 || d.status == 2 || d.status == 4
                    : d.status == 3 || d.status == 5;
            if (in) {
                list.add(dollJson(d));
            }
        }
        return Reply.ok(list);
    }

    private static Object detail(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Doll d = doll(account(u), req.lng("id", 0));
        if (d == null) {
            return Reply.fail(0, "娃娃不存在");
        }
        String base = StubServer.baseUrl() == null ? "http://127.0.0.1/" : StubServer.baseUrl();
        Map<String, Object> other = new LinkedHashMap<>();
        other.put("shareCode", "doll" + d.id);
        other.put("shopUrl", base + "api/web/agreement?type=shop");
        other.put("shopTitle", "游戏币商城");
        other.put("notice", "1. 申请发货后48小时内发出；<br/>2. 单件发货需支付邮费" + POSTAGE + "元，2件起包邮；<br/>3. 发货后不支持退换。");
        Map<String, Object> success = new LinkedHashMap<>();
        success.put("dollName", d.name);
        success.put("imgSuccess", d.path);
        success.put("qrcode", base + "share?uid=" + u.uid + "&doll=" + d.id);
        success.put("inviteNum", u.uid);
        success.put("inviteDec", "扫码下载，输入邀请码领游戏币");
        success.put("week", 0);
        return Reply.ok(dollJson(d)).with("otherInfo", other).with("successInfo", success);
    }

    private static Object exchangeCoin(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Doll d = doll(account(u), req.lng("id", 0));
        if (d == null || d.status != 0) {
            return Reply.fail(0, "该娃娃不能兑换");
        }
        if (d.dollType == 1) {
            return Reply.fail(0, "该娃娃只能回收");
        }
        d.status = 3;
        d.ecoin = d.coin;
        d.exchangeTime = System.currentTimeMillis();
        u.coin += d.coin;
        return Reply.ok("兑换成功，获得" + d.coin + "游戏币", null);
    }

    private static Object recycle(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Doll d = doll(account(u), req.lng("id", 0));
        if (d == null || d.status != 0 || d.dollType != 1) {
            return Reply.fail(0, "该娃娃不能回收");
        }
        d.status = 5;
        d.rjewel = d.jewel;
        d.recycleTime = System.currentTimeMillis();
        u.coin += d.jewel;
        return Reply.ok("回收成功，获得" + d.jewel + "游戏币", null);
    }

    private static Object express(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Doll d = doll(account(u), req.lng("udollId", 0));
        if (d == null) {
            return Reply.fail(0, "娃娃不存在");
        }
        List<Map<String, Object>> trace = new ArrayList<>();
        if (d.status == 2) {
            String[] steps = {"【深圳市】快件已揽收", "【深圳市】快件已发往转运中心", "快件运输中", "快件正在派送中", "快件已签收"};
            long elapsed = System.currentTimeMillis() - d.shippedAt;
            for (int i = 0; i < steps.length && (i == 0 || elapsed >= i * SHIP_SECONDS * 1000L); i++) {
                Map<String, Object> step = new LinkedHashMap<>();
                step.put("logistics", steps[i]);
                step.put("time", d.shippedAt + i * SHIP_SECONDS * 1000L);
                trace.add(0, step);
            }
        }
        return Reply.ok(trace);
    }

    /** Lets seconds pass at the warehouse and courier for one of a user's orders. */
    private static Object courier(Req req) {
        User u = ServerState.get().users.get(req.lng("uid", 0));
        if (u == null) {
            return Reply.fail(1, "no such account");
        }
        Account a = account(u);
        Order o = a.orders.get(req.lng("orderNum", 0));
        if (o == null) {
            return Reply.fail(0, "订单不存在");
        }
        long ms = req.lng("seconds", 0) * 1000L;
        o.placedAt -= ms;
        for (Doll d : a.dolls) {
            if (o.dollIds.contains(d.id) && d.status == 2) {
                d.shippedAt -= ms;
            }
        }
        account(u);
        return Reply.ok(null);
    }

    private static Object shipCheck(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        for (Doll d : account(u).dolls) {
            if (d.status == 0) {
                return Reply.ok("", null);
            }
        }
        return Reply.fail(134, "没有可申请的娃娃");
    }

    private static Object shippable(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Doll d : account(u).dolls) {
            if (d.status == 0 && d.goodsType == 0) {
                list.add(dollJson(d));
            }
        }
        return Reply.ok(list);
    }

    /** Ids of a dollList parameter ([{id, num}] as JSON or its text). */
    @SuppressWarnings("unchecked")
    private static List<Long> ids(Req req) {
        Object v = req.params.get("dollList");
        if (v instanceof String) {
            v = ((String) v).trim().isEmpty() ? null : Json.parse((String) v);
        }
        List<Long> ids = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<Object>) v) {
                Object id = o instanceof Map ? ((Map<String, Object>) o).get("id") : o;
                if (id instanceof Number) {
                    ids.add(((Number) id).longValue());
                } else if (id != null) {
                    ids.add(Long.parseLong(String.valueOf(id)));
                }
            }
        }
        return ids;
    }

    static int postageFor(int count) {
        return count == 0 || count >= 2 ? 0 : POSTAGE;
    }

    private static Object postage(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coin", u.coin);
        data.put("postage", postageFor(ids(req).size()));
        return Reply.ok(data);
    }

    private static Object apply(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        List<Long> ids = ids(req);
        if (postageFor(ids.size()) > 0) {
            return Reply.fail(0, "请先支付邮费");
        }
        Object out = placeOrder(u, ids, req.lng("addressId", 0), req.str("remark"));
        if (out instanceof Reply) {
            return out;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coin", u.coin);
        return Reply.ok("申请发货成功", data).with("orderNum", out);
    }

    /**
     * Places a shipping order for the user's kept real dolls: the order number (Long), or a failing
     * Reply. The checkout calls this after the postage is paid.
     */
    static Object placeOrder(User u, List<Long> ids, long addressId, String remark) {
        Account a = account(u);
        Address address = null;
        for (Address ad : a.addresses) {
            if (ad.id == addressId) {
                address = ad;
            }
        }
        if (address == null) {
            return Reply.fail(0, "请选择收货地址");
        }
        if (ids.isEmpty()) {
            return Reply.fail(0, "请选择要发货的娃娃");
        }
        List<Doll> chosen = new ArrayList<>();
        boolean onlyNoAlone = true;
        for (Long id : ids) {
            Doll d = doll(a, id);
            if (d == null || d.status != 0 || d.goodsType != 0) {
                return Reply.fail(0, "有娃娃不能发货，请刷新后重试");
            }
            chosen.add(d);
            onlyNoAlone &= d.specType == 1;
        }
        if (onlyNoAlone) {
            return Reply.fail(0, "不单独发货的商品需与其他商品一起申请发货");
        }
        Order o = new Order();
        o.orderNum = System.currentTimeMillis() * 10 + a.orders.size() % 10;
        o.placedAt = System.currentTimeMillis();
        o.address = address;
        o.remark = remark;
        for (Doll d : chosen) {
            d.status = 1;
            d.orderNum = o.orderNum;
            d.addressId = address.id;
            o.dollIds.add(d.id);
        }
        a.orders.put(o.orderNum, o);
        return o.orderNum;
    }

    private static Map<String, Object> addressJson(Address ad) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", ad.id);
        m.put("receiver", ad.receiver);
        m.put("phone", ad.phone);
        m.put("province", ad.province);
        m.put("city", ad.city);
        m.put("district", ad.district);
        m.put("fullAddress", ad.fullAddress);
        m.put("isDefault", ad.isDefault);
        return m;
    }

    private static Object defaultAddress(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        for (Address ad : account(u).addresses) {
            if (ad.isDefault == 1) {
                return Reply.ok(addressJson(ad));
            }
        }
        return Reply.ok(null);
    }

    private static Object addressList(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Address ad : account(u).addresses) {
            list.add(addressJson(ad));
        }
        return Reply.ok(list);
    }

    private static Object saveAddress(Req req, boolean edit) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Account a = account(u);
        Address ad = null;
        if (edit) {
            for (Address x : a.addresses) {
                if (x.id == req.lng("id", 0)) {
                    ad = x;
                }
            }
            if (ad == null) {
                return Reply.fail(0, "地址不存在");
            }
        }
        String receiver = req.str("receiver");
        String phone = req.str("phone");
        if (receiver.isEmpty() || !phone.matches("\\d{6,20}") || req.str("province").isEmpty()
                || req.str("fullAddress").isEmpty()) {
            return Reply.fail(0, "请填写完整的收货信息");
        }
        if (ad == null) {
            ad = new Address();
            ad.id = nextId++;
            a.addresses.add(ad);
        }
        ad.receiver = receiver;
        ad.phone = Long.parseLong(phone);
        ad.province = req.str("province");
        ad.city = req.str("city");
        ad.district = req.str("district");
        ad.fullAddress = req.str("fullAddress");
        if (req.integer("isDefault", 0) == 1 || a.addresses.size() == 1) {
            makeDefault(a, ad);
        }
        return Reply.ok(edit ? "地址已修改" : "地址已添加", null);
    }

    private static void makeDefault(Account a, Address ad) {
        for (Address x : a.addresses) {
            x.isDefault = x == ad ? 1 : 0;
        }
    }

    private static Object deleteAddress(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Account a = account(u);
        for (Iterator<Address> it = a.addresses.iterator(); it.hasNext(); ) {
            Address ad = it.next();
            if (ad.id == req.lng("id", 0)) {
                it.remove();
                if (ad.isDefault == 1 && !a.addresses.isEmpty()) {
                    makeDefault(a, a.addresses.get(0));
                }
                return Reply.ok("地址已删除", null);
            }
        }
        return Reply.fail(0, "地址不存在");
    }

    private static Object setDefaultAddress(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Account a = account(u);
        for (Address ad : a.addresses) {
            if (ad.id == req.lng("id", 0)) {
                makeDefault(a, ad);
                return Reply.ok("已设为默认地址", null);
            }
        }
        return Reply.fail(0, "地址不存在");
    }

    private static Object claimTip(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        String name = "";
        int spec = 0;
        for (Doll d : account(u).dolls) {
            if (d.dollId == req.lng("dollId", 0)) {
                name = d.name;
                spec = d.specType;
            }
        }
        String tip = spec == 2 || spec == 3
                ? "<p>领取<b>" + name + "</b>：填写手机号后客服48小时内审核并充值到该号码。</p>"
                : spec == 4 ? "<p>领取<b>" + name + "</b>：审核通过后卡号和卡密将显示在娃娃详情中。</p>"
                : "<p>领取<b>" + name + "</b>：提交备注后客服24小时内审核。</p>";
        return Reply.ok(tip);
    }

    private static Object claim(Req req, boolean withRemark) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Doll d = doll(account(u), req.lng("id", 0));
        if (d == null || d.status != 0 || d.goodsType == 0) {
            return Reply.fail(0, "该娃娃不能领取");
        }
        if (withRemark) {
            d.otherInfo = req.str("remark");
        } else if (!req.str("phone").isEmpty()) {
            if (!req.str("phone").matches("1\\d{10}")) {
                return Reply.fail(0, "请输入正确的手机号");
            }
            d.phone = Long.parseLong(req.str("phone"));
        }
        d.status = 1;
        d.applyTime = System.currentTimeMillis();
        return Reply.ok("提交成功，客服会尽快审核", null);
    }

    private static Object gameRecords(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        long lastId = req.lng("lastId", 0);
        List<Map<String, Object>> rounds = GameEndpoints.gameRecords(u.uid);
        rounds.sort((x, y) -> Long.compare(((Number) y.get("time")).longValue(), ((Number) x.get("time")).longValue()));
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> r : rounds) {
            long optId = ((Number) r.get("time")).longValue();
            if ((lastId == 0 || optId < lastId) && page.size() < 10) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("optId", optId);
                m.put("dollId", r.get("busId"));
                m.put("name", r.get("name"));
                m.put("path", r.get("imageUrl"));
                m.put("getTime", optId);
                m.put("result", r.get("result"));
                page.add(m);
            }
        }
        return Reply.ok(page);
    }

    private static Object appealInfo(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Appeal ap = account(u).appeals.get(req.lng("optId", 0));
        if (ap == null) {
            return Reply.ok(null);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("optId", ap.optId);
        m.put("reason", ap.reason);
        m.put("status", ap.status);
        return Reply.ok(m);
    }

    private static Object appealSubmit(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        long optId = req.lng("optId", 0);
        boolean own = false;
        for (Map<String, Object> r : GameEndpoints.gameRecords(u.uid)) {
            own |= ((Number) r.get("time")).longValue() == optId;
        }
        if (!own) {
            return Reply.fail(0, "游戏记录不存在");
        }
        Account a = account(u);
        if (a.appeals.containsKey(optId)) {
            return Reply.fail(0, "该局已申诉");
        }
        if (req.str("reason").isEmpty()) {
            return Reply.fail(0, "请填写申诉理由");
        }
        Appeal ap = new Appeal();
        ap.optId = optId;
        ap.reason = req.str("reason");
        a.appeals.put(optId, ap);
        return Reply.ok("申诉已提交，客服会尽快处理", null);
    }
}
