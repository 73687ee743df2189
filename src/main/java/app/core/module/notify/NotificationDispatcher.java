/*
 * Routes an incoming NotificationIQ by message type into app broadcasts or a stored counter. Type
 * 7 becomes a logout broadcast carrying the forbid info. Types 6 and 5 become a room-operation
 * broadcast, and type 2 becomes a floating-banner broadcast built from the sender fields. Type 8
 * increments a persisted red-point count before announcing new package content. Type 30 is parsed
 * as a live chat payload and checked for sender consistency, and any other type falls through with
 * no effect.
 */
package app.core.module.notify;

import app.core.lib.util.StatusCodes;
import app.core.lib.util.StringUtils;
import app.core.module.storage.PreferenceStore;

import android.content.Context;
import android.content.Intent;

import com.module.common.base.CommonApplication;
import com.module.old.bean.FloatInfo;
import com.module.old.bean.LiveChatInfo;
import com.module.old.bean.NotificationIQ;

public class NotificationDispatcher {

    private Context context;

    public NotificationDispatcher(Context context) {
        this.context = context;
    }

    public void dispatch(NotificationIQ data) {
        int msgType = data.getMsgType();
        if (msgType == MsgTypeCodes.MSG_TYPE_7a) {// 封禁
            System.out.println("收到封禁消息");
            // Without forbid info nothing is broadcast, so a type 7 message lacking it is dropped.
            if (null != data.getForbidInfo()) {
                Intent intent = new Intent(
                        "com.module.old.action.logout");
                intent.putExtra("type", msgType);
                intent.putExtra("forbidInfo",
                        data.getForbidInfo());
                context.sendBroadcast(intent);
            }
        } else if (msgType == MsgTypeCodes.MSG_TYPE_6a || msgType == MsgTypeCodes.MSG_TYPE_5a) {

            Intent intent = new Intent(
                    "com.module.old.action.room_forbid_operation");
            intent.putExtra("type", msgType);
            context.sendBroadcast(intent);
        } else if (MsgTypeCodes.MSG_TYPE_2a == msgType) {
            FloatInfo floatInfo = new FloatInfo();
            floatInfo.setName(data.getFromUsername());
            floatInfo.setHead(data.getHead());
            floatInfo.setContent(data.getBody());
            // Non-numeric sender ids are skipped so that parseLong does not throw; in that case
            // the uid keeps whatever default FloatInfo has.
            if (StringUtils.isNumeric(data.getFromUid())) {
                floatInfo.setUid(Long.parseLong(data.getFromUid()));
            }
            floatInfo.setShowType(0);

            Intent starIntent = new Intent(
                    "com.module.old.action.main_float");
            starIntent.putExtra("floatInfo", floatInfo);
            context.sendBroadcast(starIntent);

        } else if (MsgTypeCodes.MSG_TYPE_8a == msgType) {// 背包红点计数
            PreferenceStore preferenceStore = new PreferenceStore(CommonApplication.getInstance());
            // This is a read, increment and write on the stored count: a missing key reads as 0
            // and is saved as 1, and a stored 3 becomes 4.
            int redPoint = preferenceStore.getInt("package_red_point",0);
            preferenceStore.putInt("package_red_point",redPoint + 1);
            Intent starIntent = new Intent(
                    "com.module.old.action.package_has_new");
            context.sendBroadcast(starIntent);
        } else if (MsgTypeCodes.MSG_TYPE_30 == msgType) {
            LiveChatInfo liveChatInfo = new LiveChatInfo();
            liveChatInfo.setLeanFrom(data.getLeanFrom());
            liveChatInfo.parseInfo(data.getBody());
            int msgCode = liveChatInfo.getType();
            // For chat type 0, the parsed uid as a string must equal leanFrom. A uid of 42 with
            // leanFrom "42" passes, and any mismatch returns before the code check.
            if (liveChatInfo.getType() == 0) {
                String userid = liveChatInfo.getUid() + "";
                String contentId = liveChatInfo.getLeanFrom();
                if (!userid.equals(contentId)) {
                    System.out.println("用户发的房间消息UID对不上");
                    return;
                }
            }
            StatusCodes.isValidCode(msgCode);
        }
    }
}
