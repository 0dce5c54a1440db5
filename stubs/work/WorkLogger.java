// Stand-in for WorkManager's Logger (ActionRunnable kinds 26 and 27): level, debug, error.
package work;

import android.util.Log;

public class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();
    public int minimumLevel = 4;

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        if (minimumLevel <= 3) {
            Log.d(tag, message);
        }
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    public void errorWithCause(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }
}
