/*
 * Touch handler whose mode picks the dismiss rule. Mode 0 dismisses on ACTION_DOWN when
 * state.dismissible is set and consumes that event; all other events pass through. Every other
 * mode dismisses when outsideTouchable is set and the window is showing.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class PopupTouchListener implements View.OnTouchListener {
    public final int mode;
    public final DismissListener popup;
    public final PopupState state;

    public PopupTouchListener(DismissListener dismissListener, PopupState popupState, int i) {
        this.mode = i;
        this.popup = dismissListener;
        this.state = popupState;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0: {
                // Action 0 is MotionEvent.ACTION_DOWN, so a whole gesture dismisses the popup only
                // once.
                if (motionEvent.getAction() == 0 && this.state.dismissible) {
                    this.popup.popupWindow.dismiss();
                    return true;
                }
                return false;
            }
            default: {
                if (this.state.outsideTouchable) {
                    DismissListener dismissListener = this.popup;
                    if (dismissListener.popupWindow != null && dismissListener.popupWindow.isShowing()) {
                        this.popup.popupWindow.dismiss();
                    }
                }
                // Returns true even when nothing is dismissed, so the touch never reaches views
                // below.
                return true;
            }
        }
    }
}
