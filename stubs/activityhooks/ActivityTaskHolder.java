// Stand-in for an outside-SDK holder (billing/ads code around it) whose callback field receives an Activity
// (ActionRunnable kind 25, never constructed by the app); the used member is a field, and no served library has it.
package activityhooks;

import android.app.Activity;

public class ActivityTaskHolder {
    public Callback callback;

    /** Stands in for the held activity callback. */
    public interface Callback {
        void onActivity(Activity activity);
    }
}
