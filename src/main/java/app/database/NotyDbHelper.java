package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The in-app notification store: table "noty", one row per message text, filled by
 * NotificationSyncCallback from the Parse "message" fields. Rows come back in insertion order.
 */
public final class NotyDbHelper extends SQLiteOpenHelper {
    public static volatile NotyDbHelper instance;

    public NotyDbHelper(Context context) {
        super(context, "noty.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS noty (id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS noty");
        onCreate(db);
    }

    // Every stored message text, oldest first.
    public final ArrayList getAllNotifications() {
        ArrayList list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.query("noty", new String[]{"text"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        }
        return list;
    }
}
