package app.callbacks;

import com.torrenex.batterychargealarm.activity.PinActivity;

/**
 * Snackbar callback that shares its flag array with the sheet's click listeners. a() refocuses the
 * PIN input only while flags[0] is still true. Both modes behave the same.
 */
public final class PinSnackbarCallback extends g4.i_2 {
    public final PinActivity activity;
    public final boolean[] flags;
    public final int mode;

    public PinSnackbarCallback(PinActivity activity, boolean[] flags, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.flags = flags;
    }
    @Override
    public void a(Object observer) {
        switch (mode) {
            case 0:
                g4.j transientBar = (g4.j) observer;
                if (this.flags[0]) {
                    activity.pinView.focusInput();
                }
                break;
            default:
                g4.j transientBar2 = (g4.j) observer;
                if (this.flags[0]) {
                    activity.pinView.focusInput();
                    break;
                }
                break;
        }
    }

    /**
     * Nothing happens for this event in either mode.
     */
    @Override
    public void b(Object observer) {
        switch (mode) {
            case 0:
                g4.j transientBar = (g4.j) observer;
                break;
            default:
                g4.j transientBar2 = (g4.j) observer;
                break;
        }
    }
    }
