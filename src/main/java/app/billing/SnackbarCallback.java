package app.billing;
import com.google.android.material.snackbar.Snackbar;

/**
 * Only a() acts: it re-enables the profile button that the sign-in click disabled.
 */
public final class SnackbarCallback extends g4.i_2 {

    public final ProfileSheetFragment owner;

    public SnackbarCallback(ProfileSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object o) {
        Snackbar snackbar = (Snackbar) o;
        owner.profileButton.setEnabled(true);
    }

    @Override
    public final void b(Object o) {
        Snackbar snackbar = (Snackbar) o;
    }

}
