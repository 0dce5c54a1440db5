/*
 * Dismissal callback for the PIN help and reset sheets: it refocuses the PIN input only while
 * element 0 of the shared flag array is true, which the sheet's listeners set before dismissing.
 * Both modes behave the same, and onShown does nothing.
 */
package app.callbacks;

import com.google.android.material.snackbar.Snackbar;
import com.torrenex.batterychargealarm.activity.PinActivity;

public final class PinSnackbarCallback extends Snackbar.Callback {
    public final PinActivity activity;
    /**
     * Same array the sheet's listeners write; it is read at dismissal, not at construction.
     */
    public final boolean[] flags;
    public final int mode;

    public PinSnackbarCallback(PinActivity activity, boolean[] flags, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.flags = flags;
    }
    @Override
    public void onDismissed(Snackbar observer, int event) {
        switch (mode) {
            case 0:
                Snackbar transientBar = (Snackbar) observer;
                if (this.flags[0]) {
                    activity.pinView.focusInput();
                }
                break;
            default:
                Snackbar transientBar2 = (Snackbar) observer;
                if (this.flags[0]) {
                    activity.pinView.focusInput();
                    break;
                }
                break;
        }
    }

    @Override
    public void onShown(Snackbar observer) {
        switch (mode) {
            case 0:
                Snackbar transientBar = (Snackbar) observer;
                break;
            default:
                Snackbar transientBar2 = (Snackbar) observer;
                break;
        }
    }
    }
