/*
 * Snackbar callback that returns focus to the PIN input on every dismissal; in mode 2 it also
 * restores the prompt text when the bar was showing a PIN-set or PIN-changed success message,
 * skipping that while the activity is finishing or destroyed.
 */
package app.callbacks;

import com.google.android.material.snackbar.Snackbar;
import com.torrenex.batterychargealarm.activity.PinActivity;

public final class PinResultCallback extends Snackbar.Callback {
    public final PinActivity activity;
    public final int mode;

    public PinResultCallback(PinActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onShown(Snackbar obj) {
        Snackbar snackbar = (Snackbar) obj;
    }

    @Override
    public void onDismissed(Snackbar obj, int event) {
        Snackbar snackbar = (Snackbar) obj;
        if (mode == 2) {
            PinActivity pinActivity = activity;
            if (!pinActivity.isFinishing() && !pinActivity.isDestroyed() && (pinActivity.hintText.getText().equals("PIN changed successfully") || pinActivity.hintText.getText().equals("PIN set successfully"))) {
                pinActivity.hintText.setText("Enter your PIN");
            }
        }
        activity.pinView.focusInput();
    }
}
