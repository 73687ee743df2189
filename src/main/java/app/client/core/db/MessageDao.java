/*
 * Stores and reads chat messages in the messages table of a database that the caller opens and
 * closes. insertMessage maps a ChatMessage's fields onto columns, and toMessageList maps cursor
 * rows back, so both must use the same column names, including dection, m_id and sendtime. Send
 * times are kept as longs and are turned back into strings with TimeFormatUtils on read. Most
 * methods print exceptions and return -1, false or an empty list instead of throwing, but
 * deleteMessage lets SQLite errors through.
 */
package app.client.core.db;

import app.core.lib.util.AppUtils;
import app.core.lib.util.TimeFormatUtils;
import app.core.lib.util.StringUtils;
import app.core.lib.model.ChatMessage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class MessageDao {
    private SQLiteDatabase database;

    public MessageDao(SQLiteDatabase database) {
        this.database = database;
    }

    public long insertMessage(ChatMessage chatMessage) {
        ContentValues contentvalues = new ContentValues();
        // A null id is stored as an empty string rather than SQL NULL, and m_id below gets the
        // same treatment.
        contentvalues.put("id", chatMessage.getId() == null ? "" : chatMessage.getId());
        contentvalues.put("body", chatMessage.getBody());
        contentvalues.put("dection", Integer.valueOf(chatMessage.getDirection()));
        contentvalues.put("fromUid", chatMessage.getFromUid());
        contentvalues.put("fromUsername", chatMessage.getFromUsername());
        contentvalues.put("type", Integer.valueOf(chatMessage.getType()));
        // A null sendTime is replaced by the current time string before parsing. If parseTime
        // yields 0, sendTime is read as a plain number instead, so if parsing a sendTime of 12345
        // yields 0, then 12345 is stored.
        long cretateTime = TimeFormatUtils.parseTime(chatMessage.getSendTime() == null ? TimeFormatUtils.getCurrentTime() : chatMessage.getSendTime());
        if (cretateTime == 0) {
            try {
                cretateTime = Long.parseLong(chatMessage.getSendTime());
            } catch (NumberFormatException e) {
                System.out.println(AppUtils.formatException(e, -1));
                return -1;
            }
        }
        contentvalues.put("sendtime", Long.valueOf(cretateTime));
        contentvalues.put("toUid", chatMessage.getToUid());
        contentvalues.put("head", chatMessage.getHead());
        contentvalues.put("state", Integer.valueOf(chatMessage.getState()));
        contentvalues.put("m_id", chatMessage.getMsgId() == null ? "" : chatMessage.getMsgId());
        contentvalues.put("systemContent", chatMessage.getSystemContent());
        contentvalues.put("systemUrl", chatMessage.getSystemUrl());
        contentvalues.put("systemButton", chatMessage.getSystemButton());
        contentvalues.put("systemTarget", Integer.valueOf(chatMessage.getSystemTarget()));
        contentvalues.put("systemId", chatMessage.getSystemId());
        contentvalues.put("systemName", chatMessage.getSystemName());

        // Only rows of type 50 carry field13, field11 and field21; for other types this insert
        // leaves these columns unset.
        if (chatMessage.getType() == 50) {
            contentvalues.put("field13", chatMessage.getField13());
            contentvalues.put("field11", chatMessage.getField11());
            contentvalues.put("field21", chatMessage.getField21());
        }
        try {
            // insert returns the new row id, or -1 when SQLite rejects the row; the catch also
            // returns -1, so callers see a single failure value.
            long result = database.insert("messages", null, contentvalues);
            return result;
        } catch (Exception e) {
            System.out.println(AppUtils.formatException(e, -1));
            return -1;
        }
    }

    public int deleteSystemMessages() {
        // Holds the count of deleted rows, and stays -1 only when the delete throws.
        int id = -1;
        try {
            id = database.delete("messages", "type =?", new String[]{"50"});
        } catch (Exception e) {
            System.out.println(AppUtils.formatException(e, -1));
        }
        return id;
    }

    public boolean hasMessageId(String strMessageId) {
        if (StringUtils.isEmpty(strMessageId)) {
            return false;
        }
        boolean flag = false;
        Cursor cu = null;
        try {
            // Matches the id column, not m_id, and only whether any row exists is used.
            cu = database.rawQuery("select * from messages  where id=? ", new String[]{strMessageId});
            if (cu == null) {
                return false;
            }
            if (cu.getCount() != 0) {
                flag = true;
            }
        } catch (Exception e) {
            System.out.println(AppUtils.formatException(e, -1));
            flag = false;
        } finally {
            if (cu != null)
                cu.close();
        }
        return flag;
    }

    /**
     * Expects an open cursor, rewinds it to the first row and walks getCount rows. The cursor is
     * not closed here, so the caller must close it, as queryMessagePage does in its finally block.
     */
    public List<ChatMessage> toMessageList(Cursor cu) {
        int len = cu.getCount();
        cu.moveToFirst();
        List<ChatMessage> list = new ArrayList<ChatMessage>();
        for (int i = 0; i < len; i++) {
            ChatMessage ci = new ChatMessage();
            ci.setId(cu.getString(cu.getColumnIndex("id")));
            ci.setMsgId(cu.getString(cu.getColumnIndex("m_id")));
            ci.setBody(cu.getString(cu.getColumnIndex("body")));
            ci.setDirection(cu.getInt(cu.getColumnIndex("dection")));
            ci.setFromUsername(cu.getString(cu.getColumnIndex("fromUsername")));
            ci.setFromUid(cu.getString(cu.getColumnIndex("fromUid")));
            ci.setType(cu.getInt(cu.getColumnIndex("type")));
            // The stored long is formatted back to a string, so sendTime goes from string to long
            // and back to string.
            ci.setSendTime(TimeFormatUtils.formatTime(cu.getLong(cu.getColumnIndex("sendtime"))));
            ci.setToUid(cu.getString(cu.getColumnIndex("toUid")));
            ci.setHead(cu.getString(cu.getColumnIndex("head")));
            ci.setState(cu.getInt(cu.getColumnIndex("state")));
            ci.setSystemContent(cu.getString(cu.getColumnIndex("systemContent")));
            ci.setSystemUrl(cu.getString(cu.getColumnIndex("systemUrl")));
            ci.setSystemButton(cu.getString(cu.getColumnIndex("systemButton")));
            ci.setSystemId(cu.getString(cu.getColumnIndex("systemId")));
            ci.setSystemName(cu.getString(cu.getColumnIndex("systemName")));
            ci.setSystemTarget(cu.getInt(cu.getColumnIndex("systemTarget")));
            ci.setField11(cu.getString(cu.getColumnIndex("field11")));
            ci.setField12(cu.getString(cu.getColumnIndex("field12")));

            // For type 50 the display data is taken from getParsedData after field13 is set but
            // before field21 is read.
            if (ci.getType() == 50) {
                ci.setField13(cu.getString(cu.getColumnIndex("field13")));
                ci.setDisplayData(ci.getParsedData());
                ci.setField21(cu.getString(cu.getColumnIndex("field21")));
            }
            list.add(ci);
            cu.moveToNext();
        }
        return list;
    }

    public boolean hasSystemId(String msgId) {

        if (StringUtils.isEmpty(msgId)) {
            return false;
        }

        boolean flag = false;

        Cursor cu = null;

        try {

            // Matches the systemId column, and the msgId argument is compared against that column.
            cu = database.rawQuery("select * from messages  where systemId=? ", new String[]{msgId});

            if (cu == null) {
                return false;
            }
            if (cu.getCount() == 0) {
                flag = false;
            } else {
                flag = true;
            }


        } catch (Exception e) {
            System.out.println(AppUtils.formatException(e, -1));
            flag = false;
        } finally {
            if (cu != null)
                cu.close();
        }
        return flag;
    }

    public List<ChatMessage> queryMessagePage(int currPage) {
        List<ChatMessage> listMsg = new ArrayList<ChatMessage>();
        // The inner query skips currPage rows and then takes the next 20 type-50 rows from the
        // newest k_id down; the outer query sorts them ascending again. With k_id 1 to 30,
        // currPage 0 gives 11 to 30 and currPage 20 gives 1 to 10.
        String sql = " select * from (select  * from messages  where type=? order by k_id DESC LIMIT 20 Offset " + currPage + ") order by k_id";
        Cursor cu = null;
        try {
            cu = database.rawQuery(sql, new String[]{"50"});
            // An empty result returns the empty list without calling toMessageList.
            if (cu == null || cu.getCount() == 0) {
                return listMsg;
            }
            listMsg = toMessageList(cu);
        } catch (Exception e) {
            System.out.println(AppUtils.formatException(e, -1));
        } finally {
            if (cu != null)
                cu.close();
        }
        return listMsg;
    }

    public void deleteMessage(String toUid, String id) {
        // When id is empty or the literal text null, rows whose id column equals toUid are deleted
        // instead, as long as toUid is itself non-empty and not null; otherwise rows are deleted
        // by m_id.
        if (StringUtils.isEmpty(id) || id.equals("null")) {
            if (!StringUtils.isEmpty(toUid) && !toUid.equals("null")) {
                database.delete("messages", "id=?", new String[]{toUid});
            }
        } else {
            database.delete("messages", "m_id=? ", new String[]{id});
        }
    }
}
