/*
 * Keeps one lazily created manager that opens a writable message database named after the current
 * user's uid through MessageDbHelper. getInstance builds it under a class lock with a second null
 * check, so two threads cannot both construct it. close drops the handle, and the next getDatabase
 * reopens it, reading the uid again at that time; getDatabase does so too once another uid is
 * signed in.
 */
package app.client.core.db;

import android.database.sqlite.SQLiteDatabase;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;

public class MessageDbManager {

    private SQLiteDatabase database = null;
    /** The uid whose database is open. */
    private long databaseUid;

    public MessageDbManager() {
        openDatabase();
    }

    private void openDatabase() {
        long id = UserInfoManager.getInstance().getUid();
        if (database == null) {
            MessageDbHelper databaseHelper = new MessageDbHelper(CommonApplication.getInstance(), id + "");
            database = databaseHelper.getWritableDatabase();
            databaseUid = id;
        }
    }

    private static volatile MessageDbManager instance;

    public static MessageDbManager getInstance() {
        if (instance == null) {
            synchronized (MessageDbManager.class) {
                if (instance == null) {
                    instance = new MessageDbManager();
                }
            }
        }
        return instance;
    }

    public synchronized void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (database != null && databaseUid != UserInfoManager.getInstance().getUid()) {
            close();// another account signed in: its own database
        }
        if (database == null) {
            openDatabase();
        }
        return database;
    }
}
