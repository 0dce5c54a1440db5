/*
 * Handles taps on the rows inside a PIN help or reset Snackbar: each mode first clears the shared
 * flag and dismisses that bar, then shows a 10-second hint Snackbar (modes 0 to 2) or a biometric
 * prompt (mode 3 and any other value).
 */
package app.callbacks;

import com.google.android.material.snackbar.Snackbar;
import android.view.View;

import com.torrenex.batterychargealarm.activity.PinActivity;

public final class PinHintClickListener implements View.OnClickListener {

    public final PinActivity activity;
    /**
     * Array shared with a PinSnackbarCallback; setting element 0 false here keeps that callback
     * from refocusing the PIN field when this bar closes, since another bar or prompt follows.
     */
    public final boolean[] flags;
    public final int mode;
    public final Snackbar snackbar;


    public PinHintClickListener(PinActivity activity, boolean[] flags, Snackbar snackbar, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.flags = flags;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                flags[0] = false;
                snackbar.dismiss();
                PinActivity.showSnackbar(activity, "Set your new PIN by entering four numeric digits, Click Button to validate and conform your PIN to set.", "Got it", 0, 10000);
                break;
            case 1:
                flags[0] = false;
                snackbar.dismiss();
                PinActivity.showSnackbar(activity, "If you'd like to change your PIN, enter your current PIN and click Button to validate for setting a new PIN", "Got it", 0, 10000);
                break;
            case 2:
                flags[0] = false;
                snackbar.dismiss();
                PinActivity.showSnackbar(activity, "Forgot your PIN, Touch info ⓘ button and follow instructions to reset PIN", "Got it", 0, 10000);
                break;
            case 3:
                flags[0] = false;
                snackbar.dismiss();
                // Mode 3 and the default pass opposite flag pairs to showBiometricPrompt;
                // PinOptionsClickListener wires mode 3 to the Biometric row and mode 4 to the
                // Password row.
                activity.showBiometricPrompt(true, false);
                break;
            default:
                flags[0] = false;
                snackbar.dismiss();
                activity.showBiometricPrompt(false, true);
                break;
        }
    }
}
