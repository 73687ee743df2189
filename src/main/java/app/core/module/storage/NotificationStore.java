/*
 * Keeps pushed system messages (NotificationIQ type 50) in the user's message database through
 * MessageDao, as ChatMessage rows of type 50 whose field13 holds the display data the
 * system-message list shows (title, content, picture, clickType 1 when the message links
 * somewhere). save skips a message whose server id is stored already and returns the stored
 * message, with its display data set, or null.
 */
package app.core.module.storage;

import android.database.sqlite.SQLiteDatabase;

import app.client.core.db.MessageDao;
import app.core.lib.model.ChatMessage;
import app.core.lib.util.TimeFormatUtils;

import com.module.old.bean.NotificationIQ;

public class NotificationStore {
    private final MessageDao dao;

    public NotificationStore(SQLiteDatabase database) {
        this.dao = new MessageDao(database);
    }

    public ChatMessage save(NotificationIQ data) {
        if (dao.hasMessageId(data.getId())) {
            return null;
        }
        ChatMessage m = new ChatMessage();
        m.setId(data.getId());
        m.setMsgId(data.getM_id());
        m.setType(data.getMsgType());
        m.setBody(data.getBody());
        m.setFromUid(data.getFromUid());
        m.setFromUsername(data.getFromUsername());
        m.setToUid(data.getToUid());
        m.setHead(data.getHead());
        m.setState(data.getState());
        m.setSendTime(data.getSendTime() == null ? TimeFormatUtils.getCurrentTime() : data.getSendTime());
        m.setSystemContent(data.getSystemContent());
        m.setSystemUrl(data.getSystemUrl());
        m.setSystemButton(data.getSystemButton());
        m.setSystemTarget(data.getSystemTarget());
        m.setSystemId(data.getSystemId());
        m.setSystemName(data.getSystemName());
        ChatMessage.DisplayData d = new ChatMessage.DisplayData();
        d.title = isEmpty(data.getSystemTitle()) ? data.getNoticeTitle() : data.getSystemTitle();
        d.content = data.getSystemContent();
        d.picUrl = data.getSystemImg();
        d.clickType = data.getSystemTarget() >= 0 ? 1 : 0;
        m.setField13(d.toJson());
        m.setDisplayData(d);
        m.setField11(data.getSystemImg());
        m.setField21(data.getShareCode());
        return dao.insertMessage(m) > 0 ? m : null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
