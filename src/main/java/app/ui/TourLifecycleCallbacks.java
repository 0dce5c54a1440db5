/*
 * Reacts only to destruction: the other five lifecycle callbacks are empty. onActivityDestroyed
 * closes a still-showing popup window, then unregisters this object from the activity, so the work
 * runs at most once.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered on the tour's activity. When that activity is destroyed the tour popup is closed,
 * so its window does not outlive the activity.
 */
public final class TourLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final DismissListener popup;
    public final int kind;

    public TourLifecycleCallbacks(DismissListener popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Checking null and isShowing first skips dismiss when the window was never created or is
        // already closed.
        if (popup.popupWindow != null && popup.popupWindow.isShowing()) {
            popup.popupWindow.dismiss();
        }
        // Unregistering from the same activity it was registered on stops the callback from
        // holding the popup after the activity is gone.
        activity.unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
