/*
 * Snackbar callback that re-enables ProfileSheetFragment's profile button whenever the sign-out
 * snackbar is dismissed; showing does nothing.
 */
package app.billing;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarCallback extends BaseTransientBottomBar.BaseCallback {

    public final ProfileSheetFragment owner;

    public SnackbarCallback(ProfileSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed(Object o, int event) {
        Snackbar snackbar = (Snackbar) o;
        // The event code is ignored, so timeout, action and manual dismissal all end here.
        owner.profileButton.setEnabled(true);
    }

    @Override
    public final void onShown(Object o) {
        Snackbar snackbar = (Snackbar) o;
    }

}
