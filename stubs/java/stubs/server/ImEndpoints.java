/*
 * Part of the stand-in game server (see StubServer): friends, private chat, the upload storage
 * (standing in for the Qiniu storage the app's upload SDK talks to) and the pushes the game
 * server sends through the IM broker (ImBroker). Paths and parameters:
 *
 *   api/phone/chat/user/info   uid (+ headKey)             -> {uid, name, avatar} at the top level
 *   api/phone/chat/friends     uid, page                   -> data: [{user{uid,name,avatar}, lastMsgContent,
 *                                                              lastMsgTime, unMsgCount}], every other account,
 *                                                              latest conversation first
 *   api/phone/chat/history     uid, tid                    -> data: the messages between the two, oldest first
 *                                                              (ChatHistoryMsg: id, uid, tid, senderUid, msgType,
 *                                                              content, createTime s, mediaWidth, mediaHeight);
 *                                                              the friend's messages become read
 *   api/phone/chat/send        uid, tid, msgType (0 text, 2 video, 3 voice), content, duration,
 *                              mediaWidth, mediaHeight     -> data: the stored message. A video/voice message's
 *                                                              content is the address of a file the caller
 *                                                              uploaded (http://media.example/<key>, voice
 *                                                              + "^^" + seconds), else 81. The message is
 *                                                              pushed to the receiver (topic im/user/<tid>)
 *   api/phone/upload/token     uid, ext, type              -> data: {token, fileName, key (prefix)}
 *   qiniu/upload               key, token, file (base64), x:uid, x:msgType ... (the upload SDK stand-in)
 *                                                           -> {"key","hash"} or {"error"}; the file is then
 *                                                              served at its key (http://media.example/<key>
 *                                                              reaches this server through the proxy setting)
 *   api/stub/push              msgType, uid (0 = every account), title, content, url, target, needSave,
 *                              body                        -> pushes a NotificationIQ (50 system message,
 *                                                              7 ban, 5/6 room forbid, 2 float, 8 package)
 *   api/stub/push/room         busId, subType, content, data -> pushes a room message (type 3000) to im/room/<busId>
 *
 * IM messages are JSON {type, subType, content, fromUid, name, head, attachment{data}}: 1000 chat
 * (data {"record": message, "unread": receiver's unread total}), 2000 push (subType = msgType,
 * data = its JSON), 3000 room. A second account, "客服" (customer service, phone 13800138001,
 * password 123456), is made at start so there is someone to chat with.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.ServerState.User;
import stubs.server.StubServer.Raw;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

final class ImEndpoints {
    static final int TYPE_CHAT = 1000;
    static final int TYPE_NOTIFY = 2000;
    static final int TYPE_ROOM = 3000;
    static final String MEDIA_HOST = "http://media.example/";
    static final String MEDIA_PREFIX = "media/chat/";

    /** One stored chat message. */
    static final class ChatRecord {
        int id;
        long uid;
        long tid;
        long senderUid;
        int msgType;
        String content;
        long createTime;
        int mediaWidth;
        int mediaHeight;
        boolean read;

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("uid", uid);
            m.put("tid", tid);
            m.put("senderUid", senderUid);
            m.put("msgType", msgType);
            m.put("content", content);
            m.put("createTime", createTime);
            m.put("mediaWidth", mediaWidth);
            m.put("mediaHeight", mediaHeight);
            return m;
        }
    }

    private static final List<ChatRecord> messages = new ArrayList<>();
    /** token -> "uid:fileName:type" of an upload allowed once. */
    private static final Map<String, String> tokens = new HashMap<>();
    /** key of a stored upload -> the uid who uploaded it. */
    private static final Map<String, Long> uploads = new HashMap<>();
    private static int nextMsgId = 1;
    private static int nextPushId = 1;

    private ImEndpoints() {
    }

    static void register() {
        ImBroker.start();
        if (ServerState.get().byPhone("13800138001") == null) {
            ServerState.get().newUser("13800138001", "123456").name = "客服";
        }
        StubServer.route("api/phone/chat/user/info", ImEndpoints::userInfo);
        StubServer.route("api/phone/chat/friends", ImEndpoints::friends);
        StubServer.route("api/phone/chat/history", ImEndpoints::history);
        StubServer.route("api/phone/chat/send", ImEndpoints::send);
        StubServer.route("api/phone/upload/token", ImEndpoints::uploadToken);
        StubServer.route("qiniu/upload", ImEndpoints::upload);
        StubServer.route("api/stub/push", ImEndpoints::push);
        StubServer.route("api/stub/push/room", ImEndpoints::pushRoom);
    }

    private static ServerState st() {
        return ServerState.get();
    }

    private static Map<String, Object> chatUser(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("name", u.name);
        m.put("avatar", u.head);
        return m;
    }

    private static Object userInfo(Req req) {
        User u = AccountEndpoints.caller(req);
        if (u == null) {
            return AccountEndpoints.notSignedIn();
        }
        return Reply.ok(null).with("uid", u.uid).with("name", u.name).with("avatar", u.head);
    }

    private static boolean between(ChatRecord r, long a, long b) {
        return (r.senderUid == a && r.tid == b) || (r.senderUid == b && r.tid == a);
    }

    private static int unreadFor(long uid) {
        int n = 0;
        for (ChatRecord r : messages) {
            if (r.tid == uid && !r.read) {
                n++;
            }
        }
        return n;
    }

    private static String preview(ChatRecord r) {
        return r.msgType == 2 ? "[视频]" : r.msgType == 3 ? "[语音]" : r.msgType == 1 ? "[图片]" : r.content;
    }

    private static Object friends(Req req) {
        User me = AccountEndpoints.caller(req);
        if (me == null) {
            return AccountEndpoints.notSignedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : st().users.values()) {
            if (u.uid == me.uid) {
                continue;
            }
            ChatRecord last = null;
            int unread = 0;
            for (ChatRecord r : messages) {
                if (between(r, me.uid, u.uid)) {
                    last = r;
                    if (r.tid == me.uid && !r.read) {
                        unread++;
                    }
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user", chatUser(u));
            row.put("lastMsgContent", last == null ? "" : preview(last));
            row.put("lastMsgTime", last == null ? 0 : last.createTime);
            row.put("unMsgCount", unread);
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(((Number) b.get("lastMsgTime")).longValue(), ((Number) a.get("lastMsgTime")).longValue()));
        return Reply.ok(rows);
    }

    private static Object history(Req req) {
        User me = AccountEndpoints.caller(req);
        if (me == null) {
            return AccountEndpoints.notSignedIn();
        }
        long tid = req.lng("tid", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (ChatRecord r : messages) {
            if (between(r, me.uid, tid)) {
                if (r.tid == me.uid) {
                    r.read = true;
                }
                out.add(r.json());
            }
        }
        return Reply.ok(out);
    }

    private static Object send(Req req) {
        User me = AccountEndpoints.caller(req);
        if (me == null) {
            return AccountEndpoints.notSignedIn();
        }
        User to = st().users.get(req.lng("tid", 0));
        if (to == null || to.uid == me.uid) {
            return Reply.fail(80, "没有这个用户");
        }
        int msgType = req.integer("msgType", 0);
        String content = req.str("content");
        if (msgType == 2 || msgType == 3) {
            String address = content.split("\\^\\^")[0];
            Long owner = address.startsWith(MEDIA_HOST) ? uploads.get(address.substring(MEDIA_HOST.length())) : null;
            if (owner == null || owner != me.uid) {
                return Reply.fail(81, "文件未上传");
            }
        } else if (content.isEmpty()) {
            return Reply.fail(82, "消息内容不能为空");
        }
        ChatRecord r = new ChatRecord();
        r.id = nextMsgId++;
        r.uid = me.uid;
        r.senderUid = me.uid;
        r.tid = to.uid;
        r.msgType = msgType;
        r.content = content;
        r.createTime = System.currentTimeMillis() / 1000;
        r.mediaWidth = req.integer("mediaWidth", 0);
        r.mediaHeight = req.integer("mediaHeight", 0);
        messages.add(r);

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("record", r.json());
        data.put("unread", unreadFor(to.uid));
        Map<String, Object> msg = imMsg(TYPE_CHAT, msgType, preview(r), data);
        msg.put("fromUid", me.uid);
        msg.put("name", me.name);
        msg.put("head", me.head);
        ImBroker.publish("im/user/" + to.uid, msg);
        return Reply.ok(r.json());
    }

    static Map<String, Object> imMsg(int type, int subType, String content, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("subType", subType);
        m.put("content", content);
        if (data != null) {
            Map<String, Object> att = new LinkedHashMap<>();
            att.put("data", data instanceof String ? data : Json.write(data));
            m.put("attachment", att);
        }
        return m;
    }

    private static Object uploadToken(Req req) {
        User me = AccountEndpoints.caller(req);
        if (me == null) {
            return AccountEndpoints.notSignedIn();
        }
        String ext = req.str("ext").isEmpty() ? "dat" : req.str("ext");
        int type = req.integer("type", 0);
        String token = st().newLoginKey();
        String fileName = me.uid + "_" + st().digits(8) + "." + ext;
        tokens.put(token, me.uid + ":" + fileName + ":" + type);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", token);
        d.put("fileName", fileName);
        d.put("key", MEDIA_PREFIX);
        return Reply.ok(d);
    }

    private static Raw qiniuAnswer(Map<String, Object> m) {
        return new Raw("application/json;charset=UTF-8", Json.write(m).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static Object upload(Req req) {
        String token = req.str("token");
        String key = req.str("key");
        String grant = tokens.get(token);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (grant == null) {
            answer.put("error", "invalid token");
            return qiniuAnswer(answer);
        }
        String[] g = grant.split(":");
        if (!key.equals(MEDIA_PREFIX + g[1])) {
            answer.put("error", "key does not match the token");
            return qiniuAnswer(answer);
        }
        byte[] bytes;
        try {
            // The file field is read as Base64 text and decoded here. Qiniu's form upload instead
            // takes the file as a binary part of a multipart request.
            bytes = Base64.getDecoder().decode(req.str("file"));
        } catch (IllegalArgumentException e) {
            answer.put("error", "bad file data");
            return qiniuAnswer(answer);
        }
        tokens.remove(token);
        String type = key.endsWith(".mp4") ? "video/mp4" : key.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
        StubServer.route(key, r -> new Raw(type, bytes));
        uploads.put(key, Long.parseLong(g[0]));
        answer.put("key", key);
        // The hash is the hex of Arrays.hashCode over the bytes, a 32-bit value. Qiniu instead
        // answers with its own SHA-1 based etag of the file, so this hash does not match the one
        // Qiniu would give for the same bytes.
        answer.put("hash", Integer.toHexString(java.util.Arrays.hashCode(bytes)));
        return qiniuAnswer(answer);
    }

    private static Object push(Req req) {
        int msgType = req.integer("msgType", 50);
        long uid = req.lng("uid", 0);
        List<User> targets = new ArrayList<>();
        if (uid == 0) {
            targets.addAll(st().users.values());
        } else if (st().users.get(uid) != null) {
            targets.add(st().users.get(uid));
        } else {
            return Reply.fail(80, "没有这个用户");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", "push" + nextPushId++);
        data.put("sendTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
                .format(new java.util.Date()));
        data.put("uid", req.str("fromUid").isEmpty() ? "0" : req.str("fromUid"));
        data.put("name", req.str("name").isEmpty() ? "系统" : req.str("name"));
        data.put("head", req.str("head"));
        if (msgType == 50) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("target", req.integer("target", -1));
            body.put("pushTitle", req.str("title"));
            body.put("pushMsg", req.str("content"));
            body.put("title", req.str("title"));
            body.put("content", req.str("content"));
            body.put("body", req.str("content"));
            body.put("url", req.str("url"));
            body.put("img", req.str("img"));
            body.put("needSave", req.integer("needSave", 0));
            data.put("body", Json.write(body));
        } else {
            data.put("body", req.str("body").isEmpty() ? req.str("content") : req.str("body"));
        }
        for (User u : targets) {
            ImBroker.publish("im/user/" + u.uid, imMsg(TYPE_NOTIFY, msgType, req.str("content"), data));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("users", targets.size());
        d.put("id", data.get("id"));
        return Reply.ok(d);
    }

    private static Object pushRoom(Req req) {
        long busId = req.lng("busId", 0);
        String data = req.str("data");
        ImBroker.publish("im/room/" + busId, imMsg(TYPE_ROOM, req.integer("subType", 0), req.str("content"),
                data.isEmpty() ? null : data));
        return Reply.ok(null);
    }
}
