// Stand-in for a library holder whose callback receives an Activity (ActionRunnable kind 25).
package activityhooks;

import android.app.Activity;

public class ActivityTaskHolder {
    public Callback callback;

    /** Stands in for the held activity callback. */
    public interface Callback {
        void onActivity(Activity activity);
    }
}
