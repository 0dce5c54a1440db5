/*
 * Handles a click on a Snackbar action for one of three screens, chosen by kind: 0 is the main
 * activity, 1 the PIN activity, and anything else the intro activity. The host is cast to that
 * type, the Snackbar is dismissed, and action decides what the activity does next.
 */
package app.callbacks;

import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.activity.PinActivity;
import com.torrenex.batterychargealarm.flow.activity.IntroActivity;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Action code read per kind: kind 0 passes it straight to openSwitchSettings, while the other
     * kinds match it against fixed values.
     */
    public final int action;
    public final AppCompatActivity host;
    /**
     * Must match the host's real type, or the cast in onClick throws a ClassCastException.
     */
    public final int kind;
    public final Snackbar tracker;

    public NavigationClickListener(AppCompatActivity host, Snackbar tracker, int action, int kind) {
        this.kind = kind;
        this.host = host;
        this.tracker = tracker;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.action;
        BaseTransientBottomBar tracker = this.tracker;
        AppCompatActivity host = this.host;

        // Every branch calls `tracker.dismiss()` before acting.
        switch (kind) {
            case 0: {
                int id = MainActivity.DEFAULT_FLAG;
                MainActivity activity = (MainActivity) host;
                activity.getClass();
                tracker.dismiss();
                activity.openSwitchSettings(actionId);
                return;
            }
            case 1: {
                int id = PinActivity.DEFAULT_ID;
                PinActivity activity = (PinActivity) host;
                activity.getClass();
                tracker.dismiss();
                // Action 1 shows the biometric prompt again and 2 finishes with a result; any
                // other value only dismisses the Snackbar.
                if (actionId == 1) {
                    activity.showBiometricPrompt(true, false);
                } else if (actionId == 2) {
                    activity.finishWithResult();
                }
                return;
            }
            default: {
                int id = IntroActivity.DEFAULT_FLAG;
                IntroActivity activity = (IntroActivity) host;
                activity.getClass();
                tracker.dismiss();
                // Action 0 closes the task and ends the process. Action 1 goes to the main screen,
                // and 2 first records the privacy check in prefs and then goes to the main screen.
                if (actionId == 0) {
                    activity.finishAndRemoveTask();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                } else if (actionId == 1) {
                    activity.proceedToMain();
                } else if (actionId == 2) {
                    activity.prefs.setCheckPrivacy();
                    activity.proceedToMain();
                }
                return;
            }
        }
    }
}
