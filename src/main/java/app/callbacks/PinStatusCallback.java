/*
 * Reacts to BiometricPrompt results on the PIN screen: in verify mode a success returns result
 * code 2021 to the caller and finishes; otherwise it confirms with a Snackbar and switches the
 * screen to setting a new PIN with the entered digits cleared.
 */
package app.callbacks;

import androidx.biometric.BiometricPrompt;
import android.content.Intent;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.PinActivity;

public final class PinStatusCallback extends BiometricPrompt.AuthenticationCallback {
    public final PinActivity activity;

    public PinStatusCallback(PinActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        if (activity.verifyMode) {
            Intent intent = new Intent();
            activity.setResult(2021, intent);
            activity.finish();
            return;
        }

        PinActivity.showSnackbar(activity, activity.getResources().getString(R.string.pin_changed_success), "Ok", 0, 5000);
        activity.mode = "SET";
        activity.hintText.setText("Enter new PIN to set");
        activity.enteredPin = "";
        activity.pinView.resetInput();
    }

    @Override
    public void onAuthenticationError(int i, CharSequence errString) {
        // Only codes 10 and 13, user cancel and negative button in BiometricPrompt, show the
        // failure Snackbar; other errors are ignored.
        if (i == 10 || i == 13) {
            PinActivity.showSnackbar(activity, this.activity.getResources().getString(R.string.pin_failed), "Ok", 0, 5000);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        PinActivity.showSnackbar(activity, activity.getResources().getString(R.string.remaining_time), "Dismiss", 0, 5000);
    }
}
