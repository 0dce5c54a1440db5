/*
 * Back-press handler that is enabled when created. It dismisses the popup window when the state is
 * marked expanded and the window is showing; otherwise the press is taken without any action.
 */
package app.ui;

public final class PopupBackCallback extends androidx.activity.OnBackPressedCallback {
    public final DismissListener popup;
    public final PopupState state;

    public PopupBackCallback(DismissListener dismissListener, PopupState popupState) {
        super(true);
        this.popup = dismissListener;
        this.state = popupState;
    }

    @Override
    public final void handleOnBackPressed() {
        if (this.state.expanded) {
            DismissListener dismissListener = this.popup;
            if (dismissListener.popupWindow != null && dismissListener.popupWindow.isShowing()) {
                this.popup.popupWindow.dismiss();
            }
        }
    }
}
