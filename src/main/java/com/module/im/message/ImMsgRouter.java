/*
 * Turns the IM messages on the user's own topic into the app's events (registered on EventBus by
 * ChatInitializer.init when the main screen starts; room messages, type 3000, are left to the
 * room screens):
 *  - TYPE_CHAT: attachment {"record": ChatHistoryMsg, "unread": total unread} -> the total is
 *    stored under "chat_unread" and a ChatMsgBean (sender as tid, name, header, preview text,
 *    unReadCount) is posted for the badges, the snackbar and an open ChatActivity;
 *  - TYPE_NOTIFY: subType is the NotificationIQ msgType and the attachment its JSON ("id",
 *    "sendTime", "body", "uid", "name", "head", ...) -> NotificationDispatcher broadcasts it, and a
 *    system message (50) is stored (NotificationStore), counted under "system_message_count",
 *    posted as the stored ChatMessage (the main screen's and the Me tab's badges and snackbar) and
 *    shown as a status-bar notification (NotificationPresenter).
 * The ban's logout broadcast (7) signs the user out (onBanned).
 */
package com.module.im.message;

import android.content.Context;
import android.content.Intent;

import app.client.core.db.MessageDbManager;
import app.core.lib.model.ChatMessage;
import app.core.module.notify.NotificationDispatcher;
import app.core.module.notify.NotificationPresenter;
import app.core.module.storage.NotificationStore;
import com.app.base.util.PrefsHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.module.common.base.CommonOpt;
import com.module.common.user.UserInfoManager;
import com.module.common.base.CommonApplication;
import com.module.im.chat.data.ChatMsgBean;
import com.module.im.chat.download.ChatHistoryMsg;
import com.module.old.bean.ForbidInfo;
import com.module.old.bean.NotificationIQ;
import com.module.old.broadcast.BaseReceiver;

import lib.core.support.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ImMsgRouter {
    private static ImMsgRouter instance;
    private final Gson gson = new Gson();

    /** The bus the router is registered on (a new Application installs a new default bus). */
    private static EventBus registeredOn;

    public static synchronized void register() {
        if (instance == null || registeredOn != EventBus.getDefault()) {
            instance = new ImMsgRouter();
            registeredOn = EventBus.getDefault();
            registeredOn.register(instance);
            new BaseReceiver(CommonApplication.getInstance(), ImMsgRouter::onBanned)
                    .registerActions(new String[]{"com.module.old.action.logout"});
        }
    }

    /**
     * The ban (NotificationDispatcher's logout broadcast): the account is signed out as the
     * settings' switch-account does, and the login selection opens with the reason shown.
     */
    private static void onBanned(Intent intent) {
        ForbidInfo forbid = (ForbidInfo) intent.getSerializableExtra("forbidInfo");
        UserInfoManager.getInstance().logout();
        ARouter.getInstance().build("/login/select").navigation();
        EventBus.getDefault().post(CommonOpt.doLogout());
        if (forbid != null && forbid.getForbid_reason() != null) {
            ToastUtil.show(forbid.getForbid_reason());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onImMsg(ImMsg msg) {
        if (msg.attachment == null || msg.attachment.data == null) {
            return;
        }
        try {
            if (msg.type == ImMsg.TYPE_CHAT) {
                onChat(msg);
            } else if (msg.type == ImMsg.TYPE_NOTIFY) {
                onNotify(msg);
            }
        } catch (JSONException e) {
            System.out.println("ImMsgRouter: bad attachment " + msg + ": " + e);
        }
    }

    private void onChat(ImMsg msg) throws JSONException {
        JSONObject data = new JSONObject(msg.attachment.data);
        ChatHistoryMsg record = gson.fromJson(data.getJSONObject("record").toString(), ChatHistoryMsg.class);
        int unread = data.optInt("unread", 0);
        PrefsHelper.putInt("chat_unread", unread);
        ChatMsgBean bean = new ChatMsgBean(0);
        bean.id = record.id;
        bean.tid = record.senderUid;
        bean.name = msg.name;
        bean.header = msg.head;
        bean.txtContent = msg.content;
        bean.createTime = record.createTime * 1000;
        bean.unReadCount = unread;
        EventBus.getDefault().post(bean);
    }

    private void onNotify(ImMsg msg) throws JSONException {
        Context context = CommonApplication.getInstance();
        JSONObject data = new JSONObject(msg.attachment.data);
        NotificationIQ iq = new NotificationIQ();
        iq.setBody(data.optString("body", ""));
        iq.parseCommMessageNew(msg.attachment.data, msg.subType);
        iq.setId(data.optString("id", ""));
        iq.setSendTime(data.optString("sendTime", null));
        new NotificationDispatcher(context).dispatch(iq);
        if (iq.getMsgType() == 50) {
            ChatMessage stored = new NotificationStore(MessageDbManager.getInstance().getDatabase()).save(iq);
            if (stored != null) {
                PrefsHelper.putInt("system_message_count", PrefsHelper.getInt("system_message_count", 0) + 1);
                EventBus.getDefault().post(stored);
            }
            new NotificationPresenter(context).onMessage(iq);
        }
    }
}
