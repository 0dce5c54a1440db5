package notify;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.torrenex.batterychargealarm.util.GreenCode;

import app.alerts.NotificationSyncCallback;

/**
 * The daily in-app notification check, posted from GreenCode.onCreate once per day (NotyCheckDay).
 * Kind 3 fetches the Parse "Noty" objects whose type contains "noty" in the background;
 * NotificationSyncCallback then copies their "message" fields into the local "noty" table.
 */
public final class NotyCheckTask implements Runnable {
    public final GreenCode app;
    public final int kind;

    public NotyCheckTask(GreenCode app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                try {
                    ParseQuery<ParseObject> query = ParseQuery.getQuery("Noty");
                    query.whereContains("type", "noty");
                    query.findInBackground(new NotificationSyncCallback(app));
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
                break;
        }
    }
}
