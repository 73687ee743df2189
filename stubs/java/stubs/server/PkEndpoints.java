/*
 * Part of the stand-in game server (see StubServer): PK matches, what the real server does
 * for them. A user creates a PK on a machine with one of their PK cards; other users join it with
 * a PK card of the same kind, each on a machine of the same kind, and play for PK_SECONDS (system
 * property stub.pk.seconds, default 600). A player's result is the number of dolls they catch in
 * that time (GameEndpoints' catches); when the time is over the PK is settled: the best result
 * (ties: the earlier join) wins the pool, roomPrice times the players, paid in coins
 * (UserEndpoints.record) and noted as a PK win (RankEndpoints.record). Nobody catching anything
 * means no winner (a win adds no coins spent to the rankings). PK cards are the wallet's cards of
 * UserEndpoints: PK card type k (1 初级, 2 中级, 3 高级) is wallet card type 19 + k; a PK takes one
 * unused or activated card, which becomes used. State is kept here in memory. Paths (form or JSON fields; uid/loginKey from the
 * fields or the headKey header, else result 2):
 *
 *   api/phone/pk/list        page (from 1), keyword -> play: open PKs, finish: finished PKs, 10 a
 *                            page each, newest first: [RoomItem {pkRoomId, uid, name, head, cardType,
 *                            needPassword, hasJoin, maxUser, roomPrice, busType, startTime, endTime,
 *                            reward, rewardExtra, status (0 open, 1 full, 2 over), official, winner,
 *                            winnerName, winnerHead, winnerReward}]; keyword matches the creator's
 *                            name or the PK number
 *   api/phone/pk/detail      id -> the RoomItem fields at top level, plus countdown (s), share*,
 *                            joinUser [{uid, name, head, joinTime, result, rank, reward, status}]
 *   api/phone/pk/result      id -> data: joinUser ranked (live while the PK runs, final after)
 *   api/phone/pk/bus/list    id, page, pageSize -> data: [BusInfo {busId, name, nickName, type, price}],
 *                            the machines of the PK's kind that are not under maintenance
 *   api/phone/pk/create/info -> cards [{cardType, name, count}], maxJoin (player counts, 0 no limit)
 *   api/phone/pk/create      type, busId, maxUser, cardType, password ("" open)
 *                            -> data/dollBus: the machine, optId: the PK number, playTime (s).
 *                            10 the caller already has an open PK (data: its machine), 20 no PK card
 *                            of that type, 40 bad player count, 41 bad card type, 404 no such machine
 *   api/phone/pk/join        id, busId (0 = the PK's machine), password
 *                            -> data/dollBus: the machine to play on. 20 no PK card of the PK's type,
 *                            30 wrong password, 31 full, 33 over, 34 machine not of the PK's kind,
 *                            404 no such PK; joining again answers the machine already chosen
 */
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.ServerState.User;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

final class PkEndpoints {

    static final int PAGE_SIZE = 10;
    /** Player counts a PK may be created for; 0 means no limit. */
    static final List<Integer> MAX_JOIN = Arrays.asList(2, 3, 4, 5, 6, 8, 10, 15, 20, 0);
    static final String[] CARD_NAMES = {"", "初级PK卡", "中级PK卡", "高级PK卡"};

    static final class Player {
        final long uid;
        final long joinTime;
        final int busId;
        int result;
        int rank;
        int reward;

        Player(long uid, long joinTime, int busId) {
            this.uid = uid;
            this.joinTime = joinTime;
            this.busId = busId;
        }
    }

    static final class Pk {
        int id;
        long uid;
        int type;
        int busId;
        String busName;
        int playMode;
        int roomPrice;
        int cardType;
        int maxUser;
        String password;
        long start;
        long end;
        /** 0 open, 1 full, 2 over. */
        int status;
        final List<Player> players = new ArrayList<>();
        long winner;
        int winnerReward;
    }

    private static final Map<Integer, Pk> PKS = new LinkedHashMap<>();
    private static int nextId = 1;

    private PkEndpoints() {
    }

    static void register() {
        StubServer.route("api/phone/pk/list", PkEndpoints::list);
        StubServer.route("api/phone/pk/detail", PkEndpoints::detail);
        StubServer.route("api/phone/pk/result", PkEndpoints::result);
        StubServer.route("api/phone/pk/bus/list", PkEndpoints::busList);
        StubServer.route("api/phone/pk/create/info", PkEndpoints::createInfo);
        StubServer.route("api/phone/pk/create", PkEndpoints::create);
        StubServer.route("api/phone/pk/join", PkEndpoints::join);
    }

    private static long durationMillis() {
        return Long.getLong("stub.pk.seconds", 600L) * 1000L;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static Map<String, Object> machine(int busId) {
        for (Map<String, Object> m : GameEndpoints.machines()) {
            if (((Number) m.get("busId")).intValue() == busId) {
                return m;
            }
        }
        return null;
    }

    /** The machines a PK can be played on: native rooms of its kind that are not under maintenance. */
    private static List<Map<String, Object>> machinesOf(Pk pk) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : GameEndpoints.machines()) {
            if (((Number) m.get("playMode")).intValue() == pk.playMode && ((Number) m.get("status")).intValue() != 2
                    && ((Number) m.get("roomType")).intValue() == 0) {
                list.add(m);
            }
        }
        return list;
    }

    private static User user(long uid) {
        return ServerState.get().users.get(uid);
    }

    private static Player playerOf(Pk pk, long uid) {
        for (Player p : pk.players) {
            if (p.uid == uid) {
                return p;
            }
        }
        return null;
    }

    /** Takes one PK card of kind cardType (1-3) from u; false when u has none. */
    private static boolean takeCard(User u, int cardType) {
        List<UserEndpoints.Card> cards = UserEndpoints.usablePkCards(u, 19 + cardType);
        if (cards.isEmpty()) {
            return false;
        }
        UserEndpoints.Card c = cards.get(0);
        c.status = 2;
        c.useDate = java.time.LocalDate.now().toString();
        return true;
    }

    /** The PK uid plays on machine busId while it runs, else null (the arcade rooms' status shows it). */
    static Pk running(long uid, int busId) {
        for (Pk pk : PKS.values()) {
            Player p = playerOf(pk, uid);
            if (p != null && p.busId == busId && pk.status != 2 && System.currentTimeMillis() < pk.end) {
                return pk;
            }
        }
        return null;
    }

    /** Each player's result (dolls caught between the start and now or the end), ranked. */
    private static void score(Pk pk) {
        long until = Math.min(System.currentTimeMillis(), pk.end);
        for (Player p : pk.players) {
            int caught = 0;
            for (Map<String, Object> doll : GameEndpoints.wonDolls(p.uid)) {
                long t = ((Number) doll.get("time")).longValue();
                if (t >= p.joinTime && t <= until) {
                    caught++;
                }
            }
            p.result = caught;
        }
        List<Player> ranked = new ArrayList<>(pk.players);
        ranked.sort((a, b) -> a.result != b.result ? Integer.compare(b.result, a.result)
                : Long.compare(a.joinTime, b.joinTime));
        for (int i = 0; i < ranked.size(); i++) {
            ranked.get(i).rank = i + 1;
        }
    }

    /** Settles every PK whose time is over: final results, the winner and the pool paid. */
    private static void settle() {
        long now = System.currentTimeMillis();
        for (Pk pk : PKS.values()) {
            if (pk.status == 2 || now < pk.end) {
                continue;
            }
            score(pk);
            pk.status = 2;
            for (Player p : pk.players) {
                if (p.rank == 1 && p.result > 0) {
                    p.reward = pk.roomPrice * pk.players.size();
                    pk.winner = p.uid;
                    pk.winnerReward = p.reward;
                    User w = user(p.uid);
                    User creator = user(pk.uid);
                    if (w != null) {
                        UserEndpoints.record(w, p.reward, "PK奖励", "PK" + pk.id + " 获胜");
                        RankEndpoints.record(w.uid, 4, "PK胜利", 1, pk.busId, 0,
                                creator == null ? "" : creator.name);
                    }
                }
            }
        }
    }

    private static boolean matches(Pk pk, String keyword) {
        if (keyword.isEmpty()) {
            return true;
        }
        User creator = user(pk.uid);
        return String.valueOf(pk.id).equals(keyword) || (creator != null && creator.name != null
                && creator.name.contains(keyword));
    }

    private static Map<String, Object> roomItem(Pk pk, long viewer) {
        User creator = user(pk.uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pkRoomId", pk.id);
        m.put("uid", pk.uid);
        m.put("name", creator == null ? "" : creator.name);
        m.put("head", creator == null ? "" : creator.head);
        m.put("cardType", pk.cardType);
        m.put("needPassword", pk.password.isEmpty() ? 0 : 1);
        m.put("hasJoin", playerOf(pk, viewer) != null ? 1 : 0);
        m.put("maxUser", pk.maxUser);
        m.put("roomPrice", pk.roomPrice);
        m.put("busType", pk.busName);
        m.put("startTime", time(pk.start));
        m.put("endTime", time(pk.end));
        m.put("reward", pk.roomPrice * pk.players.size());
        m.put("rewardExtra", "");
        m.put("status", pk.status);
        m.put("official", 0);
        User winner = pk.winner == 0 ? null : user(pk.winner);
        m.put("winner", pk.winner);
        m.put("winnerName", winner == null ? "" : winner.name);
        m.put("winnerHead", winner == null ? "" : winner.head);
        m.put("winnerReward", pk.winnerReward);
        return m;
    }

    private static List<Map<String, Object>> joinUsers(Pk pk) {
        if (pk.status != 2) {
            score(pk);
        }
        List<Player> ranked = new ArrayList<>(pk.players);
        ranked.sort((a, b) -> Integer.compare(a.rank, b.rank));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Player p : ranked) {
            User u = user(p.uid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", p.uid);
            m.put("name", u == null ? "" : u.name);
            m.put("head", u == null ? "" : u.head);
            m.put("joinTime", time(p.joinTime));
            m.put("result", p.result);
            m.put("rank", p.rank);
            m.put("reward", p.reward);
            m.put("status", pk.status == 2 ? 1 : 0);
            list.add(m);
        }
        return list;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Object list(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        settle();
        String keyword = req.str("keyword");
        List<Map<String, Object>> play = new ArrayList<>();
        List<Map<String, Object>> finish = new ArrayList<>();
        List<Pk> all = new ArrayList<>(PKS.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Pk pk = all.get(i);
            if (matches(pk, keyword)) {
                (pk.status == 2 ? finish : play).add(roomItem(pk, u.uid));
            }
        }
        int page = req.integer("page", 1);
        return Reply.ok(null).with("play", page(play, page, PAGE_SIZE)).with("finish", page(finish, page, PAGE_SIZE));
    }

    private static Object detail(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        settle();
        Pk pk = PKS.get(req.integer("id", 0));
        if (pk == null) {
            return Reply.fail(404, "PK不存在");
        }
        Reply reply = Reply.ok(null);
        for (Map.Entry<String, Object> e : roomItem(pk, u.uid).entrySet()) {
            reply.with(e.getKey(), e.getValue());
        }
        long left = pk.status == 2 ? 0 : Math.max(0, (pk.end - System.currentTimeMillis()) / 1000);
        return reply.with("countdown", left)
                .with("shareTitle", "来和我PK抓娃娃！")
                .with("shareContent", "PK号 " + pk.id + "，" + pk.busName + "，看谁抓得多")
                .with("shareUrl", "")
                .with("joinUser", joinUsers(pk));
    }

    private static Object result(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        settle();
        Pk pk = PKS.get(req.integer("id", 0));
        if (pk == null) {
            return Reply.fail(404, "PK不存在");
        }
        return Reply.ok(joinUsers(pk)).with("status", pk.status);
    }

    private static Object busList(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Pk pk = PKS.get(req.integer("id", 0));
        if (pk == null) {
            return Reply.fail(404, "PK不存在");
        }
        List<Map<String, Object>> buses = new ArrayList<>();
        for (Map<String, Object> m : machinesOf(pk)) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("busId", m.get("busId"));
            b.put("name", m.get("name"));
            b.put("nickName", m.get("busId") + "号机");
            b.put("type", m.get("playMode"));
            b.put("price", m.get("price"));
            buses.add(b);
        }
        int size = req.integer("pageSize", PAGE_SIZE);
        return Reply.ok(page(buses, req.integer("page", 1), size <= 0 ? PAGE_SIZE : size));
    }

    private static Object createInfo(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        List<Map<String, Object>> cards = new ArrayList<>();
        for (int k = 1; k <= 3; k++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("cardType", k);
            c.put("name", CARD_NAMES[k]);
            c.put("count", UserEndpoints.usablePkCards(u, 19 + k).size());
            cards.add(c);
        }
        return Reply.ok(null).with("cards", cards).with("maxJoin", MAX_JOIN);
    }

    private static Object create(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        settle();
        Map<String, Object> machine = machine(req.integer("busId", 0));
        if (machine == null) {
            return Reply.fail(404, "机器不存在");
        }
        int maxUser = req.integer("maxUser", -1);
        if (!MAX_JOIN.contains(maxUser)) {
            return Reply.fail(40, "参赛人数不正确");
        }
        int cardType = req.integer("cardType", 0);
        if (cardType < 1 || cardType > 3) {
            return Reply.fail(41, "PK卡类型不正确");
        }
        for (Pk open : PKS.values()) {
            if (open.uid == u.uid && open.status != 2) {
                return Reply.fail(10, "你已有进行中的PK（PK号 " + open.id + "），是否进入房间？")
                        .data(machine(playerOf(open, u.uid).busId));
            }
        }
        if (!takeCard(u, cardType)) {
            return Reply.fail(20, CARD_NAMES[cardType] + "不足");
        }
        Pk pk = new Pk();
        pk.id = nextId++;
        pk.uid = u.uid;
        pk.type = req.integer("type", 1);
        pk.busId = ((Number) machine.get("busId")).intValue();
        pk.busName = String.valueOf(machine.get("name"));
        pk.playMode = ((Number) machine.get("playMode")).intValue();
        pk.roomPrice = ((Number) machine.get("price")).intValue();
        pk.cardType = cardType;
        pk.maxUser = maxUser;
        pk.password = req.str("password");
        pk.start = System.currentTimeMillis();
        pk.end = pk.start + durationMillis();
        pk.players.add(new Player(u.uid, pk.start, pk.busId));
        PKS.put(pk.id, pk);
        return Reply.ok("PK创建成功，PK号 " + pk.id, machine)
                .with("dollBus", machine)
                .with("optId", pk.id)
                .with("playTime", durationMillis() / 1000);
    }

    private static Object join(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        settle();
        Pk pk = PKS.get(req.integer("id", 0));
        if (pk == null) {
            return Reply.fail(404, "PK不存在");
        }
        if (pk.status == 2) {
            return Reply.fail(33, "PK已结束");
        }
        Player joined = playerOf(pk, u.uid);
        if (joined != null) {
            Map<String, Object> m = machine(joined.busId);
            return Reply.ok("你已加入该PK", m).with("dollBus", m);
        }
        if (!pk.password.isEmpty() && !pk.password.equals(req.str("password"))) {
            return Reply.fail(30, "PK密码错误");
        }
        if (pk.status == 1 || (pk.maxUser > 0 && pk.players.size() >= pk.maxUser)) {
            return Reply.fail(31, "PK人数已满");
        }
        int busId = req.integer("busId", 0);
        Map<String, Object> machine = null;
        for (Map<String, Object> m : machinesOf(pk)) {
            if (((Number) m.get("busId")).intValue() == (busId == 0 ? pk.busId : busId)) {
                machine = m;
            }
        }
        if (machine == null) {
            return Reply.fail(34, "该机器不能参加此PK");
        }
        if (!takeCard(u, pk.cardType)) {
            return Reply.fail(20, CARD_NAMES[pk.cardType] + "不足");
        }
        pk.players.add(new Player(u.uid, System.currentTimeMillis(), ((Number) machine.get("busId")).intValue()));
        if (pk.maxUser > 0 && pk.players.size() >= pk.maxUser) {
            pk.status = 1;
        }
        return Reply.ok("加入PK成功", machine).with("dollBus", machine);
    }
}
