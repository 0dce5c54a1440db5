package app.runnable;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.torrenex.batterychargealarm.flow.activity.OpenAdActivity;

/**
 * Small posted or delayed steps; kind picks the step and target is what it acts on. Kind 4
 * shrinks the ad settings screen's extended FAB to its icon after the label has been shown. Kind
 * 5 proceeds from the app-open ad screen once the ad has completed, as a tap on its progress
 * button does.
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
        }
    }
}
