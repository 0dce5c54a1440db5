/*
 * Cleans up when the popup window closes. It removes the back-press callback so back presses stop
 * reaching the popup. It also removes every ClingOverlayView child from overlayParent.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final DismissListener popup;
    public final PopupState state;

    public PopupDismissListener(DismissListener dismissListener, PopupState popupState) {
        this.popup = dismissListener;
        this.state = popupState;
    }

    @Override
    public final void onDismiss() {
        DismissListener dismissListener = this.popup;
        androidx.activity.OnBackPressedCallback backCallback = dismissListener.backCallback;
        if (backCallback != null) {
            backCallback.remove();
        }
        if (dismissListener.overlayParent != null) {
            // Walking the children backward keeps the remaining indexes valid while views are
            // removed. Going forward would skip the child after each removal.
            for (int i = dismissListener.overlayParent.getChildCount() - 1; i >= 0; i--) {
                View childAt = dismissListener.overlayParent.getChildAt(i);
                if (childAt instanceof ClingOverlayView) {
                    dismissListener.overlayParent.removeView(childAt);
                }
            }
        }
    }
}
