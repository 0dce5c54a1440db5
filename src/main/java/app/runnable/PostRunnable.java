package app.runnable;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.torrenex.batterychargealarm.flow.activity.OpenAdActivity;

/**
 * Small posted or delayed steps; kind picks the step and target is what it acts on. Kind 4
 * shrinks the ad settings screen's extended FAB to its icon after the label has been shown. Kind
 * 5 proceeds from the app-open ad screen once the ad has completed, as a tap on its progress
 * button does. Kind 6 ends the back-press grace period of the app-open ad screen.
 */
public final class PostRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public PostRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                ((ExtendedFloatingActionButton) target).shrink();
                break;
            case 5:
                ((OpenAdActivity) target).progressButton.performClick();
                break;
            case 6:
                // Back on the app-open ad screen (BackPressCallback kind 6): 3 s after the "please
                // wait" press the flag clears, so only a second press within that time finishes.
                ((OpenAdActivity) ((app.callbacks.BackPressCallback) target).target).adLoaded = Boolean.FALSE;
                break;
        }
    }
}
