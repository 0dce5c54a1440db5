/*
 * Rebuilds the local "noty" SQLite table from a Parse query result. It gets or lazily creates the
 * shared NotyDbHelper and stores it on the GreenCode host. It then deletes all existing rows in
 * one transaction, collects each object's message, and inserts the messages through a second
 * database connection. Only a null list stops the sync; the ParseException argument is never read.
 */
package app.alerts;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.torrenex.batterychargealarm.util.GreenCode;

import app.database.NotyDbHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Replaces the whole local "noty" table with the "message" field of every object the query
 * returned that has one.
 */
public final class NotificationSyncCallback implements FindCallback<ParseObject> {
    public final GreenCode host;

    public NotificationSyncCallback(GreenCode greenCode) {
        this.host = greenCode;
    }

    @Override
    public final void done(List list, ParseException e) {
        GreenCode host = this.host;
        boolean initialized = GreenCode.initialized;
        host.getClass();

        // Double-checked locking: the outer test skips the lock once the helper exists, and the
        // inner test keeps two threads that both saw null from building two helpers.
        if (NotyDbHelper.instance == null) {
            synchronized (NotyDbHelper.class) {
                if (NotyDbHelper.instance == null) {
                    NotyDbHelper.instance = new NotyDbHelper(host);
                }
            }
        }

        host.dataStore = NotyDbHelper.instance;
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            SQLiteOpenHelper dataStore = host.dataStore;
            if (dataStore != null) {
                SQLiteDatabase writableDatabase = dataStore.getWritableDatabase();
                Cursor query = writableDatabase.query("noty", null, null, null, null, null, null, null);
                // Rows are deleted only when the table has any; if the delete throws,
                // setTransactionSuccessful is skipped, so endTransaction rolls back and the old
                // rows stay while the inserts still run.
                if (query.getCount() > 0) {
                    writableDatabase.beginTransaction();
                    try {
                        writableDatabase.delete("noty", null, null);
                        writableDatabase.setTransactionSuccessful();
                    } catch (Exception e2) {
                    } finally {
                        writableDatabase.endTransaction();
                    }
                }
                query.close();
                // This first connection is closed here; the insert stage opens a fresh writable
                // database from the same helper.
                writableDatabase.close();
                // Messages are gathered before any insert. An object without "message" is
                // skipped, so the table, already cleared, still gets the others' messages.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ParseObject parseObject = (ParseObject) it.next();
                    Object obj = parseObject.get("message");
                    // toString turns any non-string message value into text.
                    if (obj != null) arrayList.add(obj.toString());
                }
                SQLiteOpenHelper sQLiteOpenHelper = host.dataStore;
                sQLiteOpenHelper.getClass();
                try {
                    SQLiteDatabase writableDatabase2 = sQLiteOpenHelper.getWritableDatabase();
                    try {
                        Iterator it2 = arrayList.iterator();
                        while (it2.hasNext()) {
                            String str = (String) it2.next();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("text", str);
                            // Inserts run without a transaction, so each commits alone; if one
                            // throws, rows already inserted stay, the rest are skipped, and the
                            // outer catch ends the method.
                            writableDatabase2.insertOrThrow("noty", null, contentValues);
                        }
                        writableDatabase2.close();
                    } catch (Throwable th) {
                        try {
                            writableDatabase2.close();
                        } catch (Throwable th2) {
                        }
                        throw th;
                    }
                } catch (Exception e4) {
                    e4.getMessage();
                }
            }
        }
    }
}
