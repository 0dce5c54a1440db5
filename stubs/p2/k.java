// Stand-in for Google datatransport's SQLiteEventStore (R8 p2.k): the members that the event-store
// branches of app.callbacks.CompositeListener call are private or package-private in transport-runtime
// 3.1.9 (config d, loadEvents f, toIdList t, getDb a), so this stand-in stays.
package p2;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class k {
    public a_2 d = new a_2();

    public ArrayList f(SQLiteDatabase database, com.google.android.datatransport.runtime.TransportContext context, int limit) {
        return new ArrayList();
    }

    public static String t(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        for (Object id : ids) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(id);
        }
        return sb.append(')').toString();
    }

    public SQLiteDatabase a() {
        return null;
    }
}
