/*
 * Handles the two controls of the sign-out snackbar built by SignInClickListener. Action 0 closes
 * the snackbar, rebuilds the Google sign-in client as the sign-in path does, signs out of Firebase
 * and that client, resets UserName, EmailID and UserDP to NA, refreshes the profile and shows a
 * toast. Any other action only closes the snackbar. Both paths enable the fragment's profile
 * button again.
 */
package app.billing;

import com.google.android.material.snackbar.Snackbar;
import android.accounts.Account;
import android.view.View;
import android.widget.Toast;

import app.dialogs.SettingsPrefs;
import app.concurrent.PrefsHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.auth.FirebaseAuth;
import com.torrenex.batterychargealarm.R;
import app.ui.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class SignOutClickListener implements View.OnClickListener {

    public final int action;

    public final ProfileSheetFragment owner;

    public final Snackbar snackbar;

    public SignOutClickListener(ProfileSheetFragment owner, Snackbar snackbar, int action) {
        this.action = action;
        this.owner = owner;
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                // SnackbarCallback also re-enables the profile button once this dismissal
                // completes.
                snackbar.dismiss();
                // Options are rebuilt as in SignInClickListener: the defaults plus EMAIL and
                // OPEN_ID and the same server client id.
                GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;
                new HashSet<>();
                new HashMap<>();
                com.google.android.gms.common.internal.Preconditions.checkNotNull(options);
                HashSet<Scope> originals = new HashSet<>(options.getScopes());
                String serverClientId = options.getServerClientId();
                Account account = options.getAccount();
                String hdomain = options.h;
                HashMap extensions = GoogleSignInOptions.s(options.getExtensions());
                String nonce = options.getLogSessionId();
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty("<WEB_CLIENT_ID>.apps.googleusercontent.com");
                // Throws IllegalArgumentException for a different server client id before any
                // sign-out or prefs change happens.
                com.google.android.gms.common.internal.Preconditions.checkArgument(
                        serverClientId == null
                                || serverClientId.equals("<WEB_CLIENT_ID>.apps.googleusercontent.com"), "two different server client ids provided");
                originals.add(new Scope(Scopes.EMAIL));
                if (originals.contains(new Scope(Scopes.GAMES))) {
                    Scope scope = new Scope(Scopes.GAMES_LITE);
                    if (originals.contains(scope)) {
                        originals.remove(scope);
                    }
                }
                if (account == null || !originals.isEmpty()) {
                    originals.add(new Scope(Scopes.OPEN_ID));
                }
                GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(originals), account,
                        true, options.isServerAuthCodeRequested(), options.isForceCodeForRefreshToken(),
                        "<WEB_CLIENT_ID>.apps.googleusercontent.com", hdomain, extensions, nonce);
                owner.signInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(owner.activity,
                        gso);
                // Firebase is signed out before the stored profile fields are reset.
                FirebaseAuth.getInstance().signOut();
                SettingsPrefs settingsPrefs = new SettingsPrefs(owner.context, 0);
                // NA is the no-user value that SignInClickListener compares UserName against.
                PrefsHelper.putString("UserName", settingsPrefs.prefs, "NA");
                PrefsHelper.putString("EmailID", settingsPrefs.prefs, "NA");
                PrefsHelper.putString("UserDP", settingsPrefs.prefs, "NA");
                // The returned Task is not awaited, so the prefs reset and profile update do not
                // depend on its result.
                owner.signInClient.signOut();
                // update local profile
                owner.updateProfile();
                CustomToast.showToast(false, owner.context, owner.getString(R.string.signed_out),
                        Toast.LENGTH_SHORT, 2);
                owner.profileButton.setEnabled(true);
            }
            default -> {
                // Close path: no sign-out, only the snackbar closes and the profile button is
                // allowed again.
                snackbar.dismiss();
                owner.profileButton.setEnabled(true);
            }
        }
    }

}
