package app.callbacks;

import android.widget.PopupWindow;

/**
 * No method reads the mode, so its value has no effect on dismissal.
 */
public final class DismissListener implements PopupWindow.OnDismissListener {
    public final int mode;

    public DismissListener(int number) {
        this.mode = number;
    }

    @Override
    public final void onDismiss() {
        // Nothing to do on dismiss for any mode.
    }

    private void prepareContent() {
    }

    private void clearContent() {
    }
}
