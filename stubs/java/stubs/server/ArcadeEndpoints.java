/*
 * Stand-in for the game server's arcade and coin-pusher machines (areas of the lobby category 4
 * "街机"): the arcade rooms (play modes 2 and 13-17, ArcadeApi under api/phone/arcade/) and the
 * coin pusher of play mode 11 (PlayModel under api/phone/coin/). State is kept per machine: who
 * holds it and until when, the credits put in, auto fire, the free-play (包机) session, the
 * lightning machine's lobby state (stage, loading, bet), the seats, the coin pusher's treasure box
 * and queue. Coins come from and go back to the user's balance. Settlements (leaving with credits
 * left, end of a free-play session) are published on the room's IM topic as type 3000, subtype 6
 * messages; coin-pusher room events (box opened) as JSON text messages of type 3000, subtype 30.
 * A session's end goes to the rankings (RankEndpoints.record): the coins its plays cost and won.
 * The PK check answers the kind of the user's first usable PK card (UserEndpoints) and the player
 * counts of PkEndpoints; the status's usePKCard, pkCountDown and pkCoin (the PK's pool) come from
 * the running PK the user plays on that machine (PkEndpoints.running).
 * What happens outside the device (for tests and the start command):
 *   api/stub/arcade/grant     uid, coin        -> adds coins to the account (an operator's top-up)
 *   api/stub/arcade/maintain  busId, on (1/0)  -> takes a machine down for maintenance (status 2)
 * state(busId) is the machine's state as the server sees it (holder, credits, commands received).
 */
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import stubs.server.ServerState.User;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

public final class ArcadeEndpoints {

    /** Lobby category of the arcade machines. */
    static final int CATEGORY = 4;
    /** Seconds of play a session gets from an apply, a coin or a command. */
    static final int PLAY_SECONDS = 180;
    /** Seconds a coin-pusher round lasts after each coin. */
    static final int COIN_SECONDS = 60;
    /** Seconds of a free-play (包机) session. */
    static final int FREE_PLAY_SECONDS = 300;

    private static final Random RANDOM = new Random();

    static final class Machine {
        final int busId;
        final String name;
        final int playMode;
        final int multiple;
        final int maxCoin;
        final String seatTab;
        final String guide;
        long playerUid;
        long optId;
        long deadline;
        int credits;
        int winCoin;
        /** Coins the session's plays cost (fired credits, dropped coins). */
        int spent;
        int autoFire;
        long freePlayEnd;
        int lcGame;
        int lcLoading;
        int lcGrade;
        int boxValue;
        int lastOutCoin;
        long lastOutUid;
        int lock;
        long lastOp;
        boolean maintenance;
        /** Every command the machine received (arcade operate and coin-pusher command), in order. */
        final List<Integer> actions = new ArrayList<>();
        final Set<Long> watchers = new LinkedHashSet<>();
        final List<Long> queue = new ArrayList<>();

        Machine(int busId, String name, int playMode, int multiple, int maxCoin, String seatTab, String guide) {
            this.busId = busId;
            this.name = name;
            this.playMode = playMode;
            this.multiple = multiple;
            this.maxCoin = maxCoin;
            this.seatTab = seatTab;
            this.guide = guide;
        }

        int secondsLeft() {
            return playerUid == 0 ? 0 : (int) Math.max(0, (deadline - System.currentTimeMillis()) / 1000);
        }

        int freePlayLeft() {
            return (int) Math.max(0, (freePlayEnd - System.currentTimeMillis()) / 1000);
        }
    }

    private static final Map<Integer, Machine> MACHINES = new LinkedHashMap<>();
    /** Five-minute free-play cards each account starts with. */
    private static final int FREE_CARDS_START = 3;
    /** uid -> free-play permissions left. */
    private static final Map<Long, Integer> FREE_CARDS = new HashMap<>();
    private static long nextOptId = 5000;

    static {
        add(new Machine(401, "海底捕鱼", 2, 10, 1000, "0-0-0-2-0-1-0-2-0-1", "摇杆控制炮台方向，按住开炮键发射，长按3秒开启自动开炮。"));
        add(new Machine(402, "疯狂赛车", 13, 10, 500, "0-0-0-2-0-0-0-0-0-0", "方向键控制，左侧按钮为功能键，投币后开始游戏。"));
        add(new Machine(403, "格斗之王", 14, 10, 500, "0-0-0-2-0-0-0-0-0-0", "底部按钮为出招键，投币后开始游戏。"));
        add(new Machine(404, "合金弹头", 15, 10, 500, "0-0-0-2-0-0-0-0-0-0", "方向键移动，左侧按钮为射击和跳跃。"));
        add(new Machine(405, "动物狂欢", 16, 10, 800, "0-0-0-3-0-0-0-0-0-0", "红绿左右四键控制，黄键开炮。"));
        add(new Machine(406, "闪电连线", 17, 10, 1000, "0-0-0-1-0-0-0-0-0-0", "进入游戏后选择押注50-500，开始后自动连线。"));
        add(new Machine(407, "虚拟推币机", 11, 5, 0, "", "左右移动推币口，点击画面投币，长按自动投币。"));
    }

    private static void add(Machine m) {
        MACHINES.put(m.busId, m);
    }

    private ArcadeEndpoints() {
    }

    /** The machines for the lobby list: busId, name, price (one credit), play mode. */
    static List<Object[]> lobbyMachines() {
        List<Object[]> list = new ArrayList<>();
        for (Machine m : MACHINES.values()) {
            list.add(new Object[]{m.busId, m.name, m.multiple, m.playMode});
        }
        return list;
    }

    /** Adds the arcade fields to a machine's DollBean JSON (GameEndpoints.dollJson). */
    static void decorate(int busId, Map<String, Object> doll) {
        Machine m = MACHINES.get(busId);
        if (m == null) {
            return;
        }
        doll.put("multiple", m.multiple);
        doll.put("maxCoin", m.maxCoin);
        doll.put("seatTab", m.seatTab);
        doll.put("guideDesc", m.guide);
        doll.put("playMusic", m.playMode == 11 ? 1 : 0);
        doll.put("status", m.maintenance ? 2 : m.playerUid != 0 ? 1 : 0);
        doll.put("players", new ArrayList<>(m.queue));
        doll.put("optId", m.optId);
        if (busId == 401) {
            // the shooter streams over WebRTC, whose picture the side menu may refresh
            doll.put("rtc", 3);
            doll.put("refreshBtn", 1);
        }
    }

    static void register() {
        StubServer.route("api/phone/arcade/enter", ArcadeEndpoints::enter);
        StubServer.route("api/phone/arcade/status", ArcadeEndpoints::status);
        StubServer.route("api/phone/arcade/seats", ArcadeEndpoints::seats);
        StubServer.route("api/phone/arcade/apply", req -> apply(req, false));
        StubServer.route("api/phone/arcade/leave", ArcadeEndpoints::leave);
        StubServer.route("api/phone/arcade/operate", ArcadeEndpoints::operate);
        StubServer.route("api/phone/arcade/coin", ArcadeEndpoints::putCoin);
        StubServer.route("api/phone/arcade/heartbeat", ArcadeEndpoints::heartbeat);
        StubServer.route("api/phone/arcade/freeplay/list", ArcadeEndpoints::freePlayList);
        StubServer.route("api/phone/arcade/freeplay/apply", ArcadeEndpoints::freePlayApply);
        StubServer.route("api/phone/arcade/pk/check", ArcadeEndpoints::pkCheck);
        StubServer.route("api/phone/coin/status", ArcadeEndpoints::coinStatus);
        StubServer.route("api/phone/coin/apply", req -> apply(req, true));
        StubServer.route("api/phone/coin/command", ArcadeEndpoints::coinCommand);
        StubServer.route("api/phone/coin/drop", req -> coinDrop(req));
        StubServer.route("api/phone/coin/shake", ArcadeEndpoints::shake);
        StubServer.route("api/phone/coin/box", ArcadeEndpoints::box);
        StubServer.route("api/phone/coin/box/open", ArcadeEndpoints::openBox);
        StubServer.route("api/phone/coin/outcoin", ArcadeEndpoints::outCoin);
        StubServer.route("api/phone/coin/seat", ArcadeEndpoints::seat);
        StubServer.route("api/phone/coin/wait", ArcadeEndpoints::waitModes);
        StubServer.route("api/phone/coin/wait/apply", ArcadeEndpoints::waitApply);
        StubServer.route("api/phone/coin/wait/cancel", ArcadeEndpoints::waitCancel);
        StubServer.route("api/phone/coin/wait/cancel/confirm", ArcadeEndpoints::waitCancelConfirm);
        StubServer.route("api/phone/coin/queue/confirm", ArcadeEndpoints::queueConfirm);
        StubServer.route("api/phone/coin/end", ArcadeEndpoints::leave);
        StubServer.route("api/stub/arcade/grant", ArcadeEndpoints::grant);
        StubServer.route("api/stub/arcade/maintain", ArcadeEndpoints::maintain);
    }

    private static Object grant(Req req) {
        User u = user(req.lng("uid", 0));
        if (u == null) {
            return Reply.fail(1, "no such account");
        }
        u.coin += req.lng("coin", 0);
        return Reply.ok(null).with("coin", u.coin);
    }

    private static Object maintain(Req req) {
        Machine m = machineOf(req);
        if (m == null) {
            return Reply.fail(0, "机器不存在");
        }
        m.maintenance = req.integer("on", 1) == 1;
        return Reply.ok(null);
    }

    /**
     * The machine as the server sees it: playerUid, credits, winCoin, autoFire, freePlay (seconds
     * left), lcGame, lcGrade, boxValue, queue, watchers and actions (every command received).
     */
    public static Map<String, Object> state(int busId) {
        synchronized (ServerState.get()) {
            Machine m = MACHINES.get(busId);
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("playerUid", m.playerUid);
            s.put("credits", m.credits);
            s.put("winCoin", m.winCoin);
            s.put("autoFire", m.autoFire);
            s.put("freePlay", m.freePlayLeft());
            s.put("lcGame", m.lcGame);
            s.put("lcGrade", m.lcGrade);
            s.put("boxValue", m.boxValue);
            s.put("lock", m.lock);
            s.put("queue", new ArrayList<>(m.queue));
            s.put("watchers", new ArrayList<>(m.watchers));
            s.put("actions", new ArrayList<>(m.actions));
            return s;
        }
    }

    /** The coins of an account on the server. */
    public static long coins(long uid) {
        synchronized (ServerState.get()) {
            return user(uid).coin;
        }
    }

    /** Sets a machine's treasure box (it fills as coins drop; 100 opens it). */
    public static void setBox(int busId, int value) {
        synchronized (ServerState.get()) {
            MACHINES.get(busId).boxValue = value;
        }
    }

    private static Machine machineOf(Req req) {
        return MACHINES.get(req.integer("busId", 0));
    }

    private static User user(long uid) {
        return ServerState.get().users.get(uid);
    }

    /** Ends sessions whose time ran out (auto fire and free play keep them going). */
    private static void expire() {
        long now = System.currentTimeMillis();
        for (Machine m : MACHINES.values()) {
            if (m.freePlayEnd != 0 && now >= m.freePlayEnd) {
                endFreePlay(m);
            }
            if (m.playerUid != 0 && now > m.deadline && m.autoFire == 0 && m.freePlayEnd == 0) {
                settle(m, "游戏时间到，已自动下机");
            }
        }
    }

    /** Gives the credits left back as coins, publishes the settlement and frees the machine. */
    private static void settle(Machine m, String content) {
        User u = user(m.playerUid);
        int back = m.credits * m.multiple;
        if (u != null) {
            u.coin += back;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("winCoin", m.winCoin);
        data.put("finalCoin", back);
        data.put("busId", m.busId);
        publish(m, 6, content, Json.write(data));
        if (u != null && (m.spent > 0 || m.winCoin > 0)) {
            RankEndpoints.record(u.uid, m.winCoin > 0 ? 2 : 0, "金币", m.winCoin, m.busId, m.spent, null);
        }
        m.spent = 0;
        m.playerUid = 0;
        m.credits = 0;
        m.winCoin = 0;
        m.autoFire = 0;
        m.freePlayEnd = 0;
        m.lcGame = 0;
        m.lcLoading = 0;
        m.lock = 0;
    }

    private static void endFreePlay(Machine m) {
        m.freePlayEnd = 0;
        if (m.playerUid != 0) {
            m.deadline = System.currentTimeMillis() + 10_000;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("winCoin", m.winCoin);
            data.put("finalCoin", m.credits * m.multiple);
            data.put("busId", m.busId);
            publish(m, 6, "包机时间结束", Json.write(data));
        }
    }

    private static void publish(Machine m, int subType, String content, String attachment) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("type", 3000);
        msg.put("subType", subType);
        msg.put("content", content);
        msg.put("fromUid", 0);
        if (attachment != null) {
            Map<String, Object> att = new LinkedHashMap<>();
            att.put("data", attachment);
            msg.put("attachment", att);
        }
        ImBroker.publish("im/room/" + m.busId, msg);
    }

    /** The machine this user holds other than m, or null. */
    private static Machine heldElsewhere(long uid, Machine m) {
        for (Machine o : MACHINES.values()) {
            if (o != m && o.playerUid == uid) {
                return o;
            }
        }
        return null;
    }

    private static Map<String, Object> dollOf(Machine m) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("busId", m.busId);
        d.put("name", m.name);
        d.put("price", m.multiple);
        d.put("playMode", m.playMode);
        d.put("roomType", 0);
        d.put("roomConfig", "");
        d.put("streamUrl", "rtmp://127.0.0.1/live/" + m.busId);
        d.put("streamKey", "key" + m.busId);
        d.put("rtc", 1);
        decorate(m.busId, d);
        return d;
    }

    private static Object enter(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null) {
            return Reply.fail(2, "机器不存在");
        }
        expire();
        m.watchers.add(u.uid);
        return Reply.ok(null).with("info", dollOf(m)).with("coin", u.coin);
    }

    private static Map<String, Object> statusData(Machine m, User u) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", m.playerUid == u.uid ? u.uid : 0);
        data.put("playerUid", m.playerUid);
        data.put("timeRemain", m.secondsLeft());
        data.put("autoFire", m.autoFire);
        data.put("freePlay", m.freePlayEnd != 0 ? 1 : 0);
        data.put("freePlayCountDown", m.freePlayLeft());
        PkEndpoints.Pk pk = PkEndpoints.running(u.uid, m.busId);
        data.put("usePKCard", pk == null ? 0 : 1);
        data.put("pkCountDown", pk == null ? 0 : (pk.end - System.currentTimeMillis()) / 1000);
        data.put("pkCoin", pk == null ? 0 : pk.roomPrice * pk.players.size());
        data.put("lcGame", m.lcGame);
        data.put("lcLoading", m.lcLoading);
        data.put("lcChoose", 0);
        data.put("lcGrade", m.lcGrade);
        data.put("optId", m.optId);
        data.put("busId", m.busId);
        data.put("gameTime", m.secondsLeft());
        return data;
    }

    private static Object status(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null) {
            return Reply.fail(0, "机器不存在");
        }
        expire();
        if (m.lcLoading == 1 && System.currentTimeMillis() - m.lastOp > 2000) {
            m.lcLoading = 0;
        }
        User player = m.playerUid == 0 ? null : user(m.playerUid);
        Reply r = Reply.ok(statusData(m, u))
                .with("playerName", player == null ? "" : player.name)
                .with("playerHeader", player == null ? "" : player.head);
        return r.with("result", m.playerUid == 0 ? 0 : 100);
    }

    private static Object seats(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null) {
            return Reply.fail(0, "机器不存在");
        }
        int count = 0;
        if (!m.seatTab.isEmpty()) {
            String[] tab = m.seatTab.split("-");
            count = Integer.parseInt(tab[3]) + Integer.parseInt(tab[5]) + Integer.parseInt(tab[7]) + Integer.parseInt(tab[9]);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        List<Long> sitting = new ArrayList<>();
        if (m.playerUid != 0) {
            sitting.add(m.playerUid);
        }
        sitting.addAll(m.queue);
        for (int seat = 1; seat <= count; seat++) {
            Map<String, Object> s = new LinkedHashMap<>();
            long uid = seat <= sitting.size() ? sitting.get(seat - 1) : 0;
            User su = uid == 0 ? null : user(uid);
            s.put("seat", seat);
            s.put("uid", uid);
            s.put("head", su == null ? "" : su.head);
            s.put("exit", 0);
            s.put("status", uid == m.playerUid && uid != 0 ? 1 : 0);
            s.put("pk", 0);
            list.add(s);
        }
        return Reply.ok(list);
    }

    /** Apply for a machine; coin=true is the coin pusher (ApplyRoomBean), else an arcade machine. */
    private static Object apply(Req req, boolean coin) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null) {
            return Reply.fail(0, "机器不存在");
        }
        expire();
        Machine other = heldElsewhere(u.uid, m);
        if (other != null) {
            return Reply.fail(10, "您正在" + other.busId + "号机游戏中，是否前往？").with("state", coin).data(dollOf(other));
        }
        if (m.maintenance) {
            return Reply.fail(2, "机器维护中，请选择其他机器");
        }
        if (m.playerUid != 0 && m.playerUid != u.uid) {
            return Reply.fail(25, "机器正在游戏中，请稍后");
        }
        if (coin && u.coin < m.multiple) {
            return Reply.fail(20, "游戏币不足，请先充值");
        }
        if (m.playerUid != u.uid) {
            m.playerUid = u.uid;
            m.optId = ++nextOptId;
            m.credits = 0;
            m.winCoin = 0;
            m.spent = 0;
            m.queue.remove(u.uid);
        }
        m.deadline = System.currentTimeMillis() + (coin ? COIN_SECONDS : PLAY_SECONDS) * 1000L;
        m.lastOp = System.currentTimeMillis();
        return Reply.ok(dollOf(m))
                .with("optId", m.optId)
                .with("playTime", m.secondsLeft())
                .with("autoFireDelay", 100)
                .with("isFreePlay", m.freePlayEnd != 0 ? 1 : 0)
                .with("freePlayCountDown", m.freePlayLeft());
    }

    private static Object leave(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null) {
            return Reply.fail(0, "机器不存在");
        }
        if (m.playerUid == u.uid) {
            int back = m.credits * m.multiple;
            settle(m, "已下机，剩余" + back + "币已退回");
            return Reply.ok("已下机，退回" + back + "币", null);
        }
        m.queue.remove(u.uid);
        return Reply.ok(null);
    }

    /** A command of the holder; fire (8) spends a credit and may win some. */
    private static Object operate(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null) {
            return Reply.fail(0, "机器不存在");
        }
        expire();
        if (m.playerUid != u.uid) {
            return Reply.fail(22, "您还未上机");
        }
        long now = System.currentTimeMillis();
        if (now - m.lastOp < 40) {
            return Reply.fail(25, "操作太频繁了");
        }
        m.lastOp = now;
        int action = req.integer("action", 0);
        m.actions.add(action);
        switch (action) {
            case 8:
                if (m.credits <= 0 && m.freePlayEnd == 0) {
                    return Reply.fail(26, "请先投币");
                }
                if (m.freePlayEnd == 0) {
                    m.credits--;
                    m.spent += m.multiple;
                }
                if (RANDOM.nextInt(100) < 25) {
                    int won = 2 + RANDOM.nextInt(4);
                    m.credits += won;
                    m.winCoin += won * m.multiple;
                }
                break;
            case 12:
                m.autoFire = 1;
                break;
            case 13:
                m.autoFire = 0;
                break;
            case 5:
                u.coin += (long) m.credits * m.multiple;
                m.credits = 0;
                break;
            case 20:
                if (m.playMode == 17 && m.lcGame == 0) {
                    m.lcGame = 1;
                    m.lcLoading = 1;
                }
                break;
            case 21: case 22: case 23: case 24: case 25:
                if (m.playMode == 17 && m.lcGame >= 1 && m.lcGame <= 4) {
                    int[] bets = {50, 100, 150, 250, 500};
                    int bet = bets[action - 21];
                    if ((long) bet > m.credits * (long) m.multiple + u.coin) {
                        return Reply.fail(26, "游戏币不足");
                    }
                    m.lcGrade = bet;
                    m.lcGame = Math.min(4, m.lcGame + 1);
                }
                break;
            case 27:
                m.autoFire = m.autoFire == 1 ? 0 : 1;
                break;
            case 28:
                m.lcGame = 0;
                m.lcLoading = 1;
                break;
            case 29:
                m.lcGrade = Math.max(50, m.lcGrade - 50);
                break;
            case 30:
                m.lcGrade = Math.min(500, m.lcGrade + 50);
                break;
            default:
                break;
        }
        m.deadline = Math.max(m.deadline, now + PLAY_SECONDS * 1000L);
        return Reply.ok(null).with("playTime", m.secondsLeft());
    }

    private static Object putCoin(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null) {
            return Reply.fail(0, "机器不存在");
        }
        if (m.playerUid != u.uid) {
            return Reply.fail(22, "您还未上机");
        }
        int n = req.integer("coin", 0);
        if (n <= 0) {
            return Reply.fail(1, "请选择投币数量");
        }
        if (m.maxCoin > 0 && n > m.maxCoin) {
            return Reply.fail(10000, "单次最多只能投" + m.maxCoin + "个币");
        }
        long cost = (long) n * m.multiple;
        if (u.coin < cost) {
            return Reply.fail(20, "游戏币不足，请先充值");
        }
        u.coin -= cost;
        m.credits += n;
        m.deadline = Math.max(m.deadline, System.currentTimeMillis() + PLAY_SECONDS * 1000L);
        return Reply.ok("投币成功", null).with("playTime", m.secondsLeft()).with("coin", u.coin);
    }

    private static Object heartbeat(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null || m.playerUid != u.uid) {
            return Reply.fail(22, "您还未上机");
        }
        return Reply.ok(null).with("playTime", m.secondsLeft());
    }

    private static Object freePlayList(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        int cards = FREE_CARDS.getOrDefault(u.uid, FREE_CARDS_START);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < cards; i++) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", i + 1);
            p.put("name", "包机" + FREE_PLAY_SECONDS / 60 + "分钟");
            p.put("changeBusTimes", 3);
            list.add(p);
        }
        return Reply.ok(list);
    }

    private static Object freePlayApply(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null) {
            return Reply.fail(0, "机器不存在");
        }
        if (m.playerUid != u.uid) {
            return Reply.fail(22, "请先上机");
        }
        int cards = FREE_CARDS.getOrDefault(u.uid, FREE_CARDS_START);
        if (cards <= 0) {
            return Reply.fail(1, "没有可用的包机权限");
        }
        if (m.freePlayEnd != 0) {
            return Reply.fail(1, "您的包机时间还没结束");
        }
        FREE_CARDS.put(u.uid, cards - 1);
        m.freePlayEnd = System.currentTimeMillis() + FREE_PLAY_SECONDS * 1000L;
        m.deadline = Math.max(m.deadline, m.freePlayEnd);
        return Reply.ok("包机成功", null).with("freePlayCountDown", m.freePlayLeft());
    }

    private static Object pkCheck(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        // The coin pusher asks once, as its room opens: a free machine or the caller's own one
        // takes a PK; a machine someone else plays does not.
        if (m == null || (m.playerUid != 0 && m.playerUid != u.uid)) {
            return Reply.fail(1, "他人游戏中，不能发起PK");
        }
        for (int k = 1; k <= 3; k++) {
            if (!UserEndpoints.usablePkCards(u, 19 + k).isEmpty()) {
                return Reply.ok(null).with("cardType", k).with("maxJoin", PkEndpoints.MAX_JOIN);
            }
        }
        return Reply.fail(20, "没有可用的PK卡");
    }

    // ----- coin pusher (play mode 11) -----

    private static Object coinStatus(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null) {
            return Reply.fail(0, "机器不存在");
        }
        expire();
        User player = m.playerUid == 0 ? null : user(m.playerUid);
        Map<String, Object> data = statusData(m, u);
        return Reply.ok(data)
                .with("result", m.playerUid == 0 ? 0 : 100)
                .with("playerName", player == null ? "" : player.name)
                .with("playerHeader", player == null ? "" : player.head)
                .with("playerVIP", player == null ? "" : "VIP" + Math.max(1, Math.min(30, player.level)))
                .with("seatUid", 0)
                .with("usePKCard", data.get("usePKCard"))
                .with("pk", 0)
                .with("usePushCard", m.freePlayEnd != 0 ? 1 : 0)
                .with("pkCountDown", data.get("pkCountDown"))
                .with("pkCoin", data.get("pkCoin"))
                .with("cardCountDown", m.freePlayLeft());
    }

    /** One coin into the pusher: costs the price, may push coins out (and fills the box). */
    private static int drop(Machine m, User u) {
        if (m.freePlayEnd == 0) {
            u.coin -= m.multiple;
            m.spent += m.multiple;
        }
        int out = RANDOM.nextInt(100) < 35 ? m.multiple * (1 + RANDOM.nextInt(4)) : 0;
        u.coin += out;
        m.winCoin += out;
        m.lastOutCoin = out;
        m.lastOutUid = u.uid;
        m.boxValue = Math.min(100, m.boxValue + 5);
        m.deadline = System.currentTimeMillis() + COIN_SECONDS * 1000L;
        return out;
    }

    private static Object coinCommand(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null) {
            return Reply.fail(0, "机器不存在");
        }
        expire();
        if (m.playerUid != u.uid) {
            return Reply.fail(22, "您还未上机");
        }
        int action = req.integer("action", 0);
        m.actions.add(action);
        switch (action) {
            case 8:
                if (m.freePlayEnd == 0 && u.coin < m.multiple) {
                    return Reply.fail(20, "游戏币不足，请先充值");
                }
                drop(m, u);
                break;
            case 11:
                settle(m, "已下机");
                return Reply.ok("已下机", null);
            case 15:
                m.autoFire = 1;
                break;
            case 16:
                m.autoFire = 0;
                break;
            case 17:
            case 18:
                m.lock = action;
                break;
            default:
                break;
        }
        return Reply.ok(null).with("playTime", m.secondsLeft());
    }

    private static Object coinDrop(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null || m.playerUid != u.uid) {
            return Reply.fail(22, "您还未上机");
        }
        if (m.freePlayEnd == 0 && u.coin < m.multiple) {
            return Reply.fail(20, "游戏币不足，请先充值");
        }
        drop(m, u);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", u.uid);
        data.put("coin", u.coin);
        data.put("freeCoin", 0);
        return Reply.ok(data).with("playTime", m.secondsLeft()).with("optId", m.optId);
    }

    private static Object shake(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null || m.playerUid != u.uid) {
            return Reply.fail(22, "您还未上机");
        }
        return Reply.ok(null);
    }

    private static Object box(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null) {
            return Reply.fail(0, "机器不存在");
        }
        return Reply.ok(null).with("total", 100).with("value", m.boxValue).with("isOpen", m.boxValue >= 100 ? 1 : 0);
    }

    private static Object openBox(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null || m.playerUid != u.uid) {
            return Reply.fail(22, "上机后才能打开宝箱");
        }
        if (m.boxValue < 100) {
            return Reply.fail(1, "宝箱还未集满");
        }
        m.boxValue = 0;
        int reward = 50 + RANDOM.nextInt(151);
        u.coin += reward;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", 1);
        data.put("value", reward);
        data.put("uid", u.uid);
        data.put("name", u.name);
        data.put("head", u.head);
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("busId", m.busId);
        event.put("type", 14);
        event.put("name", u.name);
        event.put("head", u.head);
        event.put("uid", u.uid);
        event.put("body", u.name + " 打开宝箱获得" + reward + "游戏币");
        event.put("data", data);
        publish(m, 30, "", Json.write(event));
        return Reply.ok(null).with("total", 100).with("value", 0).with("isOpen", 0);
    }

    private static Object outCoin(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null) {
            return Reply.fail(0, "机器不存在");
        }
        return Reply.ok(null).with("uid", m.lastOutUid).with("outCoin", m.lastOutCoin);
    }

    private static Object seat(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null) {
            return Reply.fail(0, "机器不存在");
        }
        Machine other = heldElsewhere(u.uid, m);
        if (other != null) {
            return Reply.ok("您在" + other.busId + "号机有座位，是否前往？", null).with("busId", other.busId).with("dollBus", dollOf(other));
        }
        if (m.playerUid != u.uid) {
            return Reply.fail(22, "上机后才能留座");
        }
        m.deadline = System.currentTimeMillis() + 3 * 60 * 1000L;
        return Reply.ok("留座成功，3分钟内回来可继续游戏", null).with("busId", 0).with("seatUid", u.uid);
    }

    private static Object waitModes(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null) {
            return Reply.fail(0, "机器不存在");
        }
        if (m.playerUid == 0) {
            return Reply.fail(1, "机器空闲，可直接开始游戏");
        }
        boolean anyFree = false;
        for (Machine o : MACHINES.values()) {
            anyFree |= o.playMode == m.playMode && o.playerUid == 0;
        }
        return Reply.ok(null).with("result", anyFree ? 2 : 1);
    }

    private static Object waitApply(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null) {
            return Reply.fail(0, "机器不存在");
        }
        int mode = req.integer("mode", 1);
        if (mode == 2) {
            for (Machine o : MACHINES.values()) {
                if (o != m && o.playMode == m.playMode && o.playerUid == 0) {
                    return Reply.ok(o.busId + "号机空闲，是否前往？", null).with("result", o.busId).with("dollBus", dollOf(o));
                }
            }
        }
        if (m.queue.contains(u.uid)) {
            return Reply.ok("", null).with("result", m.busId);
        }
        return Reply.ok("排队等待本机，前面还有" + m.queue.size() + "人", null).with("result", 0);
    }

    private static Object queueConfirm(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null) {
            return Reply.fail(0, "机器不存在");
        }
        if (!m.queue.contains(u.uid)) {
            m.queue.add(u.uid);
        }
        return Reply.ok("排队成功，您排在第" + m.queue.size() + "位", null);
    }

    private static Object waitCancel(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m == null || !m.queue.contains(u.uid)) {
            return Reply.fail(1, "您没有在排队");
        }
        return Reply.ok("确定取消排队吗？", null);
    }

    private static Object waitCancelConfirm(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Machine m = machineOf(req);
        if (m != null) {
            m.queue.remove(u.uid);
        }
        return Reply.ok("已取消排队", null);
    }
}
