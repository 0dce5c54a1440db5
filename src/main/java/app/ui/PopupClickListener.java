/*
 * Click handler for popup controls, chosen by mode. Mode 0 fades contentView to 0.3 alpha over 300
 * ms and then runs TaskRunnable kind 11, if pendingTargets or pendingItems hold anything; if both
 * are empty it dismisses the window. Other modes call MainActivity.finishDemo when a menuHost is
 * set, then always dismiss the window.
 */
package app.ui;

import android.view.View;

import app.menu.MenuHost;
import app.runnable.ActionRunnable;
import app.runner.TaskRunnable;
import com.torrenex.batterychargealarm.activity.MainActivity;

public final class PopupClickListener implements View.OnClickListener {
    public final int mode;
    public final DismissListener popup;
    public final PopupState state;

    public PopupClickListener(DismissListener dismissListener, PopupState popupState, int i) {
        this.mode = i;
        this.popup = dismissListener;
        this.state = popupState;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                DismissListener dismissListener = this.popup;
                if (!dismissListener.pendingTargets.isEmpty() || !dismissListener.pendingItems.isEmpty()) {
                    dismissListener.contentView.animate()
                            .alpha(0.3f)
                            .setDuration(300)
                            .withEndAction(new TaskRunnable(this, 11));
                } else {
                    dismissListener.popupWindow.dismiss();
                }
                return;
            }
            default: {
                MenuHost menuHost = this.state.menuHost;
                if (menuHost != null) {
                    // menuHost.payload must be an ActionRunnable whose target is a MainActivity,
                    // or a cast throws.
                    MainActivity.finishDemo((MainActivity) ((ActionRunnable) menuHost.payload).target);
                }
                this.popup.popupWindow.dismiss();
            }
        }
    }
}
