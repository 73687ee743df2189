/*
 * The IM topics and the options (MQTT QoS) they are subscribed with. A room's topic carries its
 * chat, danmaku and game results to everyone watching it; the global topic is the signed-in
 * user's own topic, where the server sends private chat messages and its pushes (ban, room
 * forbid, float banners, package red point, system messages). The stand-in server publishes on
 * the same names (stubs/server/ImEndpoints).
 */
package com.module.im.message;

import com.module.common.user.UserInfoManager;

public class IMTopic {
    private static final String ROOM_PREFIX = "im/room/";
    private static final String USER_PREFIX = "im/user/";

    public static String roomMsgTopic(long roomId) {
        return ROOM_PREFIX + roomId;
    }

    /** Room messages are only of use while they are fresh: at most once. */
    public static int roomMsgOps() {
        return 0;
    }

    public static String globalMsgTopic() {
        return USER_PREFIX + UserInfoManager.getInstance().getUid();
    }

    /** Pushes and chat messages: at least once. */
    public static int globalMsgOps() {
        return 1;
    }
}
