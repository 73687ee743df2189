/*
 * Opens the user's message database ("msg_<uid>.db", one per account) and creates its messages
 * table: k_id orders the rows, the other columns are the ChatMessage fields MessageDao reads and
 * writes (dection is the direction, m_id the message id, sendtime in ms).
 */
package app.client.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {
    private static final int VERSION = 1;

    public MessageDbHelper(Context context, String uid) {
        super(context, "msg_" + uid + ".db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS messages ("
                + "k_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "id TEXT, m_id TEXT, body TEXT, dection INTEGER, fromUid TEXT, fromUsername TEXT, "
                + "type INTEGER, sendtime INTEGER, toUid TEXT, head TEXT, state INTEGER, "
                + "systemContent TEXT, systemUrl TEXT, systemButton TEXT, systemTarget INTEGER, "
                + "systemId TEXT, systemName TEXT, field11 TEXT, field12 TEXT, field13 TEXT, field21 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
