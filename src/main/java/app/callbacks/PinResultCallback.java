package app.callbacks;

import com.torrenex.batterychargealarm.activity.PinActivity;

public final class PinResultCallback extends g4.i_2 {
    public final PinActivity activity;
    public final int mode;

    public PinResultCallback(PinActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * This event is ignored.
     */
    @Override
    public void b(Object obj) {
        g4.j snackbar = (g4.j) obj;
    }

    @Override
    public void a(Object obj) {
        g4.j snackbar = (g4.j) obj;
        // Only mode 2 reverts a success message to "Enter your PIN", and only while the activity
        // is alive. Every mode refocuses the input.
        if (mode == 2) {
            PinActivity pinActivity = activity;
            if (!pinActivity.isFinishing() && !pinActivity.isDestroyed() && (pinActivity.hintText.getText().equals("PIN changed successfully") || pinActivity.hintText.getText().equals("PIN set successfully"))) {
                pinActivity.hintText.setText("Enter your PIN");
            }
        }
        activity.pinView.focusInput();
    }
}
