/*
 * Part of the stand-in game server (see StubServer): the ranking lists, the battle (prize) record
 * pages and the dynamic feed (categories, topics, entries, publishing, likes, deletion). State is
 * kept here in memory (RankState): the prize records rankings and battle pages are computed from,
 * and the feed's categories, topics and entries. Other endpoints add prize records through
 * record(...): every finished round with the coins it cost (prize type 0 when it won nothing) and
 * every PK win; a demo feed entry of each account is made at start.
 *
 *   api/rank/list            type (0 财富 coins spent, 1 魅力 likes received, 2 抓娃娃 dolls caught,
 *                            3 PK wins), timeType (0 day, 1 week, 2 month)
 *                            -> data: [RankInfo {uid, userName, userPhoto, getNum, value, rank, rewardStr}], best first
 *   api/rank/battle/list     type (tab 0 catches: prize types 1 doll, 2 coins; 1 big prizes: 3; 2 PK: 4),
 *                            id1, id2, id3 (the last loaded id of prize types 1, 2, 3; 0 = from the newest),
 *                            page -> data: up to PAGE rows of each of the tab's prize types below the cursor
 *                            (PK rows by page), newest first: {id, pkId, time, busId, prizeType, title, num,
 *                            head, name, pkUName, rank}
 *   api/dynamic/category/list           -> category: [{name, type}]
 *   api/dynamic/topic/list   type, key  -> topic: [{id, name, image, num}] (key filters names)
 *   api/dynamic/list         type (1 推荐 most liked, 2 我的 the caller's own, 3 最新 newest), targetId (a topic's
 *                            entries only; 0 all), page
 *                            -> data: [entry {id, uid, sex, content, likeNum, createTime (s), name, avatar,
 *                            images, level, topic, topicId, commentNum, hasLike, hasFollow}]
 *   api/dynamic/publish      content, topic, topicId, images (signed in) -> data: the new id; a topic given by
 *                            name only is created
 *   api/dynamic/like         id, like (1/0) (signed in)
 *   api/dynamic/delete       id (signed in, own entries only)
 * Failure codes: 2 not signed in, 80 empty content, 81 no such entry, 82 not the author.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.ServerState.User;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

public final class RankEndpoints {
    static final int PAGE = 10;

    private RankEndpoints() {
    }

    /** One prize record: who won what on which machine, or in whose PK. */
    static final class Prize {
        int id;
        long uid;
        int prizeType;
        String title;
        int num;
        int busId;
        String pkId = "";
        String pkUName = "";
        long time;
        /** Coins the user spent for it (the wealth ranking). */
        long coins;
    }

    /** A topic: the feed's and the lobby's topic cards are this one set. */
    static final class Topic {
        int id;
        int category;
        String name;
        String image = "";
        /** Followers before this server started; the lobby card shows these plus followers. */
        int baseCount;
        final Set<Long> followers = new HashSet<>();
    }

    static final class Entry {
        int id;
        long uid;
        String content;
        String images = "";
        String topic = "";
        int topicId;
        long createTime;
        final Set<Long> likes = new HashSet<>();
    }

    /** The state behind these endpoints. */
    static final class RankState {
        final List<Prize> prizes = new ArrayList<>();
        final List<Topic> topics = new ArrayList<>();
        final List<Entry> entries = new ArrayList<>();
        final Map<Integer, String> categories = new LinkedHashMap<>();
        int nextPrizeId = 1;
        int nextTopicId = 1;
        int nextEntryId = 1;
    }

    private static final RankState STATE = new RankState();

    static void register() {
        StubServer.route("api/rank/list", RankEndpoints::rankList);
        StubServer.route("api/rank/battle/list", RankEndpoints::battleList);
        StubServer.route("api/dynamic/category/list", RankEndpoints::categories);
        StubServer.route("api/dynamic/topic/list", RankEndpoints::topics);
        StubServer.route("api/dynamic/list", RankEndpoints::feed);
        StubServer.route("api/dynamic/publish", RankEndpoints::publish);
        StubServer.route("api/dynamic/like", RankEndpoints::like);
        StubServer.route("api/dynamic/delete", RankEndpoints::delete);
        seed();
    }

    /** Adds a prize record (0 nothing won, a doll or coins caught, a big prize, a PK win) for a user. */
    public static synchronized void record(long uid, int prizeType, String title, int num, int busId, long coins, String pkUName) {
        Prize p = new Prize();
        p.id = STATE.nextPrizeId++;
        p.uid = uid;
        p.prizeType = prizeType;
        p.title = title;
        p.num = num;
        p.busId = busId;
        p.coins = coins;
        p.time = System.currentTimeMillis();
        if (prizeType == 4) {
            p.pkId = "pk" + p.id;
            p.pkUName = pkUName == null ? "" : pkUName;
        }
        STATE.prizes.add(p);
    }

    /** Moves a user's prize records and feed entries the given days into the past (what happened earlier). */
    public static synchronized void backdate(long uid, int days) {
        long ms = days * 24L * 3600 * 1000;
        for (Prize p : STATE.prizes) {
            if (p.uid == uid) {
                p.time -= ms;
            }
        }
        for (Entry e : STATE.entries) {
            if (e.uid == uid) {
                e.createTime -= ms / 1000;
            }
        }
    }

    private static synchronized void seed() {
        if (!STATE.categories.isEmpty()) {
            return;
        }
        STATE.categories.put(1, "推荐");
        STATE.categories.put(2, "我的");
        STATE.categories.put(3, "最新");
        addTopic(1, "今日抓娃娃").baseCount = 128;
        addTopic(1, "晒娃娃").baseCount = 64;
        addTopic(3, "新人报到").baseCount = 32;
        ServerState st = ServerState.get();
        synchronized (st) {
            for (User u : st.users.values()) {
                Entry e = new Entry();
                e.id = STATE.nextEntryId++;
                e.uid = u.uid;
                e.content = "第一次抓到了娃娃 #今日抓娃娃#";
                e.topic = "今日抓娃娃";
                e.topicId = 1;
                e.createTime = System.currentTimeMillis() / 1000;
                STATE.entries.add(e);
            }
        }
    }

    private static Topic addTopic(int category, String name) {
        Topic t = new Topic();
        t.id = STATE.nextTopicId++;
        t.category = category;
        t.name = name;
        STATE.topics.add(t);
        return t;
    }

    private static User user(long uid) {
        ServerState st = ServerState.get();
        synchronized (st) {
            return st.users.get(uid);
        }
    }

    // ---------------------------------------------------------------- rankings

    private static long since(int timeType) {
        long day = 24L * 3600 * 1000;
        long span = timeType == 2 ? 30 * day : timeType == 1 ? 7 * day : day;
        return System.currentTimeMillis() - span;
    }

    private static synchronized Object rankList(Req req) {
        int type = req.integer("type", 0);
        long from = since(req.integer("timeType", 0));
        Map<Long, long[]> score = new LinkedHashMap<>();
        // [getNum, value]
        for (Prize p : STATE.prizes) {
            if (p.time < from) {
                continue;
            }
            long[] s = score.computeIfAbsent(p.uid, k -> new long[2]);
            if (p.prizeType == 1) {
                s[0] += p.num;
            }
            if (type == 0) {
                s[1] += p.coins;
            } else if (type == 2 && p.prizeType == 1) {
                s[1] += p.num;
            } else if (type == 3 && p.prizeType == 4) {
                s[1] += 1;
            }
        }
        if (type == 1) {
            for (Entry e : STATE.entries) {
                if (e.createTime * 1000 >= from) {
                    score.computeIfAbsent(e.uid, k -> new long[2])[1] += e.likes.size();
                }
            }
        }
        List<Map.Entry<Long, long[]>> rows = new ArrayList<>(score.entrySet());
        rows.removeIf(r -> r.getValue()[1] <= 0 && type != 2);
        rows.removeIf(r -> type == 2 && r.getValue()[0] <= 0);
        rows.sort(Comparator.comparingLong((Map.Entry<Long, long[]> r) -> type == 2 ? r.getValue()[0] : r.getValue()[1]).reversed());
        List<Object> data = new ArrayList<>();
        int rank = 1;
        for (Map.Entry<Long, long[]> r : rows) {
            User u = user(r.getKey());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", r.getKey());
            m.put("userName", u == null ? "玩家" + r.getKey() : u.name);
            m.put("userPhoto", u == null ? "" : u.head);
            m.put("getNum", r.getValue()[0]);
            m.put("value", r.getValue()[1]);
            m.put("rank", rank);
            m.put("rewardStr", rank <= 3 ? "第" + rank + "名奖励" : "");
            data.add(m);
            rank++;
        }
        return Reply.ok(data);
    }

    private static synchronized Object battleList(Req req) {
        int tab = req.integer("type", 0);
        int page = Math.max(1, req.integer("page", 1));
        int[] types = tab == 0 ? new int[]{1, 2} : tab == 1 ? new int[]{3} : new int[]{4};
        List<Prize> out = new ArrayList<>();
        for (int t : types) {
            int cursor = t <= 3 ? req.integer("id" + t, 0) : 0;
            List<Prize> ofType = new ArrayList<>();
            for (Prize p : STATE.prizes) {
                if (p.prizeType == t && (cursor == 0 || p.id < cursor)) {
                    ofType.add(p);
                }
            }
            ofType.sort(Comparator.comparingInt((Prize p) -> p.id).reversed());
            // Types 1 to 3 page by their cursor; PK rows (no cursor) by the page number.
            int skip = t == 4 ? (page - 1) * PAGE : 0;
            for (int i = skip; i < ofType.size() && i < skip + PAGE; i++) {
                out.add(ofType.get(i));
            }
        }
        out.sort(Comparator.comparingLong((Prize p) -> p.time).thenComparingInt(p -> p.id).reversed());
        List<Object> data = new ArrayList<>();
        for (Prize p : out) {
            User u = user(p.uid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("pkId", p.pkId);
            m.put("time", p.time);
            m.put("busId", p.busId);
            m.put("prizeType", p.prizeType);
            m.put("title", p.title);
            m.put("num", p.num);
            m.put("head", u == null ? "" : u.head);
            m.put("name", u == null ? "玩家" + p.uid : u.name);
            m.put("pkUName", p.pkUName);
            m.put("rank", 0);
            data.add(m);
        }
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- feed

    private static synchronized Object categories(Req req) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String> c : STATE.categories.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", c.getValue());
            m.put("type", c.getKey());
            list.add(m);
        }
        return Reply.ok(null).with("category", list);
    }

    private static int discussions(Topic t) {
        int n = 0;
        for (Entry e : STATE.entries) {
            if (e.topicId == t.id) {
                n++;
            }
        }
        return n;
    }

    private static synchronized Object topics(Req req) {
        int type = req.integer("type", 0);
        String key = req.str("key");
        List<Object> list = new ArrayList<>();
        for (Topic t : STATE.topics) {
            if (t.category == type && (key.isEmpty() || t.name.contains(key))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", t.id);
                m.put("name", t.name);
                m.put("image", t.image);
                m.put("num", discussions(t));
                list.add(m);
            }
        }
        return Reply.ok(null).with("topic", list);
    }

    /** The topic cards of the lobby's topic category (GameEndpoints, api/phone/room/list): the same topics. */
    static synchronized List<Map<String, Object>> lobbyTopics(long viewer, String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Topic t : STATE.topics) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("topicId", t.id);
            m.put("name", t.name);
            m.put("image", base + "game/img/doll?n=" + (t.id + 20));
            m.put("num", t.baseCount + t.followers.size());
            m.put("hasFollow", t.followers.contains(viewer) ? 1 : 0);
            list.add(m);
        }
        return list;
    }

    /** Follows (on) or unfollows a topic for uid: the new follower count, -1 for no such topic. */
    static synchronized int follow(int topicId, long uid, boolean on) {
        for (Topic t : STATE.topics) {
            if (t.id == topicId) {
                if (on) {
                    t.followers.add(uid);
                } else {
                    t.followers.remove(uid);
                }
                return t.baseCount + t.followers.size();
            }
        }
        return -1;
    }

    private static Map<String, Object> entry(Entry e, long viewer) {
        User u = user(e.uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", e.id);
        m.put("uid", e.uid);
        m.put("sex", u == null ? 0 : u.gender);
        m.put("content", e.content);
        m.put("likeNum", e.likes.size());
        m.put("createTime", e.createTime);
        m.put("name", u == null ? "玩家" + e.uid : u.name);
        m.put("avatar", u == null ? "" : u.head);
        m.put("images", e.images);
        m.put("level", u == null ? 1 : u.level);
        m.put("topic", e.topic);
        m.put("topicId", e.topicId);
        m.put("commentNum", 0);
        m.put("hasLike", e.likes.contains(viewer) ? 1 : 0);
        m.put("hasFollow", 0);
        return m;
    }

    private static synchronized Object feed(Req req) {
        int type = req.integer("type", 3);
        int page = Math.max(1, req.integer("page", 1));
        int topicId = req.integer("targetId", 0);
        long viewer = req.uid();
        List<Entry> list = new ArrayList<>();
        for (Entry e : STATE.entries) {
            if ((type != 2 || e.uid == viewer) && (topicId == 0 || e.topicId == topicId)) {
                list.add(e);
            }
        }
        Comparator<Entry> newest = Comparator.comparingInt((Entry e) -> e.id).reversed();
        if (type == 1) {
            list.sort(Comparator.comparingInt((Entry e) -> e.likes.size()).reversed().thenComparing(newest));
        } else {
            list.sort(newest);
        }
        List<Object> data = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < list.size() && i < page * PAGE; i++) {
            data.add(entry(list.get(i), viewer));
        }
        return Reply.ok(data);
    }

    private static synchronized Object publish(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        String content = req.str("content");
        if (content.isEmpty()) {
            return Reply.fail(80, "请输入内容");
        }
        Entry e = new Entry();
        e.id = STATE.nextEntryId++;
        e.uid = u.uid;
        e.content = content;
        e.images = req.str("images");
        e.createTime = System.currentTimeMillis() / 1000;
        String topicName = req.str("topic");
        int topicId = req.integer("topicId", 0);
        if (!topicName.isEmpty()) {
            Topic found = null;
            for (Topic t : STATE.topics) {
                if (t.id == topicId || t.name.equals(topicName)) {
                    found = t;
                    break;
                }
            }
            if (found == null) {
                found = addTopic(STATE.categories.keySet().iterator().next(), topicName);
            }
            e.topic = found.name;
            e.topicId = found.id;
        }
        STATE.entries.add(e);
        return Reply.ok("发布成功", e.id);
    }

    private static Entry find(int id) {
        for (Entry e : STATE.entries) {
            if (e.id == id) {
                return e;
            }
        }
        return null;
    }

    private static synchronized Object like(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Entry e = find(req.integer("id", 0));
        if (e == null) {
            return Reply.fail(81, "动态不存在");
        }
        if (req.integer("like", 1) == 1) {
            e.likes.add(u.uid);
        } else {
            e.likes.remove(u.uid);
        }
        return Reply.ok(e.likes.size());
    }

    private static synchronized Object delete(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        Entry e = find(req.integer("id", 0));
        if (e == null) {
            return Reply.fail(81, "动态不存在");
        }
        if (e.uid != u.uid) {
            return Reply.fail(82, "只能删除自己的动态");
        }
        STATE.entries.remove(e);
        return Reply.ok(null);
    }
}
