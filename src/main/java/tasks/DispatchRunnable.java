package tasks;

import app.ui.PopupState;

/**
 * Posted runnable chosen by kind. Kind 14: the tour popup (target) is on screen, so the tour's
 * start listener in the config (payload) is told.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14:
            default:
                PopupState config = (PopupState) payload;
                if (config.menuHost != null) {
                    config.menuHost.onStart();
                }
        }
    }
}
