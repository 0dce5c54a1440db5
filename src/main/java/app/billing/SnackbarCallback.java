package app.billing;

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
        g4.j snackbar = (g4.j) o;
        owner.profileButton.setEnabled(true);
    }

    @Override
    public final void b(Object o) {
        g4.j snackbar = (g4.j) o;
    }

}
