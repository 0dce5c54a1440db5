/*
 * Click handler for ProfileSheetFragment's controls, chosen by action: 0 toasts the stored user
 * name or a prompt to use Google, 1 dismisses the sheet, 2 shares the app, and any other value
 * runs the profile button flow. That flow disables the profile button, builds Google sign-in
 * options from the defaults plus email and OpenID scopes and a server client id, and stores the
 * resulting client on the fragment. Without a Firebase user it shows the fragment's progress
 * dialog and launches the sign-in intent through its launcher. With a user, it shows a five-second
 * sign-out snackbar whose buttons and callback enable the profile button again.
 */
package app.billing;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import com.google.android.material.snackbar.Snackbar;
import android.accounts.Account;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.dialogs.AppUtils;
import app.ui.CustomToast;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.firebase.auth.FirebaseAuth;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.flow.util.FlowUtil$NoSwipeBehavior;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public final class SignInClickListener implements View.OnClickListener {

    public final int action;

    public final ProfileSheetFragment owner;

    public SignInClickListener(ProfileSheetFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                // NA is the stored no-user value, and SignOutClickListener writes it back on
                // sign-out.
                if (!owner.prefs.prefs.getString("UserName", "NA")
                        .equals("NA")) {
                    // The three strings are joined with no added spaces.
                    CustomToast.showToast(false,
                            owner.context, owner.getString(R.string.signed_in_as) +
                                    owner.getString(R.string.as) +
                                    owner.prefs.prefs.getString("UserName", "NA"),
                            Toast.LENGTH_SHORT, 1);
                } else {
                    CustomToast.showToast(false,
                            owner.context, owner.getString(R.string.use_google), Toast.LENGTH_SHORT,
                            5);
                }
            }
            case 1 -> owner.dismiss();
            case 2 -> AppUtils.shareApp(owner.activity);
            default -> {
                // Disabled for the whole flow; the sign-out snackbar's buttons and its dismissal
                // callback enable it again.
                owner.profileButton.setEnabled(false);
                // The assignment refreshes owner.user from the Firebase singleton, and owner.user
                // == null later chooses sign-in over sign-out.
                if ((owner.user = FirebaseAuth.getInstance().getCurrentUser()) != null) {
                    FirebaseAuth auth = owner.auth;
                    if (auth != null) {
                        com.google.firebase.auth.FirebaseUser currentUser = auth.getCurrentUser();
                        Objects.requireNonNull(currentUser);
                        String uid = currentUser.getUid();
                    }
                }
                // Fields of the default options are copied out so a new options object can be
                // built with extra scopes and a server client id.
                GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;
                new HashSet<>();
                new HashMap<>();
                com.google.android.gms.common.internal.Preconditions.checkNotNull(options);
                // A fresh set, so the scope edits below leave the defaults untouched.
                HashSet<Scope> originals = new HashSet<>(options.getScopes());
                String serverClientId = options.getServerClientId();
                Account account = options.getAccount();
                String hdomain = options.h;
                HashMap extensions = GoogleSignInOptions.s(options.getExtensions());
                String nonce = options.getLogSessionId();
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty("<WEB_CLIENT_ID>.apps.googleusercontent.com");
                // Throws IllegalArgumentException if the defaults already name a different server
                // client id.
                com.google.android.gms.common.internal.Preconditions.checkArgument(
                        serverClientId == null
                                || serverClientId.equals("<WEB_CLIENT_ID>.apps.googleusercontent.com"), "two different server client ids provided");
                originals.add(new Scope(Scopes.EMAIL));
                // GAMES_LITE is dropped only when GAMES is present too; for example, defaults
                // {GAMES, GAMES_LITE} end as {GAMES, EMAIL} before OPEN_ID is added.
                if (originals.contains(new Scope(Scopes.GAMES))) {
                    Scope scope = new Scope(Scopes.GAMES_LITE);
                    if (originals.contains(scope)) {
                        originals.remove(scope);
                    }
                }
                // EMAIL was just added and never removed, so the set is never empty and OPEN_ID is
                // always added.
                if (account == null || !originals.isEmpty()) {
                    originals.add(new Scope(Scopes.OPEN_ID));
                }
                // The server client id passed here replaces the default one. The other fields are copied
                // from the defaults.
                GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(originals), account,
                        true, options.isServerAuthCodeRequested(), options.isForceCodeForRefreshToken(),
                        "<WEB_CLIENT_ID>.apps.googleusercontent.com", hdomain, extensions, nonce);
                // Stored on the fragment; the sign-out path rebuilds the client the same way
                // before calling signOut.
                owner.signInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(owner.activity,
                        gso);
                if (owner.user == null) {
                    owner.statusText.setText(owner.getString(R.string.checking_google));
                    // Stays up during sign-in; SignInCompleteListener dismisses it when the
                    // Firebase task completes.
                    owner.dialog.show();
                    com.google.android.gms.auth.api.signin.GoogleSignInClient client = owner.signInClient;
                    Context applicationContext = client.getApplicationContext();
                    int t = client.c();
                    int t2 = t - 1;
                    if (t == 0) {
                        throw null;
                    }
                    Intent intent;
                    // t2 is one less than the client's value: 2 (t = 3) gives APPAUTH_SIGN_IN, 3
                    // (t = 4) keeps the intent as built, and any other value gives NO_IMPL.
                    if (t2 == 2) {
                        GoogleSignInOptions options1 = (GoogleSignInOptions) client.getApiOptions();
                        Object[] objArr = new Object[0];
                        String str2 = "getFallbackSignInIntent()";
                        a3.h_2.a.a(str2, objArr);
                        intent = a3.h_2.a(applicationContext, options1);
                        intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    } else if (t2 != 3) {
                        GoogleSignInOptions options2 = (GoogleSignInOptions) client.getApiOptions();
                        Object[] objArr2 = new Object[0];
                        String str3 = "getNoImplementationSignInIntent()";
                        a3.h_2.a.a(str3, objArr2);
                        intent = a3.h_2.a(applicationContext, options2);
                        intent.setAction("com.google.android.gms.auth.NO_IMPL");
                    } else {
                        intent = a3.h_2.a(applicationContext, (GoogleSignInOptions) client.getApiOptions());
                    }
                    try {
                        // The flag is cleared before launching and set back if launch throws, for
                        // example when no activity handles the intent.
                        GreenCode.delayedAdPending = false;
                        owner.signInLauncher.launch(intent);
                    } catch (Exception e) {
                        GreenCode.delayedAdPending = true;
                        e.getLocalizedMessage();
                    }
                } else {
                    // -2 is Snackbar.LENGTH_INDEFINITE; the duration is replaced by 5000 ms just
                    // before show().
                    Snackbar snackbar = Snackbar.make(owner.coordinator, "", -2);
                    FlowUtil$NoSwipeBehavior behaviour = new FlowUtil$NoSwipeBehavior();
                    snackbar.setBehavior(behaviour);
                    LinearLayout.LayoutParams viewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                    // Transparent so the inflated sign-out layout alone gives the snackbar its
                    // look.
                    snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
                    snackbarLayout.addView(owner.getLayoutInflater().inflate(
                            R.layout.fragment_signout_dialog, null), viewLayout);
                    View snackbarView = snackbar.getView();
                    ImageView nullView = snackbarView.findViewById(R.id.closeButton);
                    TextView titleText = snackbarView.findViewById(R.id.dialog_title);
                    MaterialButton yesButton = snackbarView.findViewById(R.id.yesButton);
                    MaterialButton noButton = snackbarView.findViewById(R.id.noButton);
                    // Tint cleared so the close icon shows its own colors.
                    ImageViewCompat.setImageTintList(nullView, null);
                    // Only the yes button stays: it signs out with action 0, while the close
                    // icon's action 1 just dismisses.
                    noButton.setVisibility(View.GONE);
                    titleText.setText(owner.getString(R.string.tap_signout));
                    yesButton.setText(owner.getString(R.string.promptSignOut));
                    yesButton.setOnClickListener(new SignOutClickListener(owner, snackbar, 0));
                    nullView.setOnClickListener(new SignOutClickListener(owner, snackbar, 1));
                    LinearProgressIndicator loading = snackbarView.findViewById(R.id.signout_progress);
                    loading.setIndicatorColor(ContextCompat.getColor(owner.context,
                            R.color.accent));
                    loading.setTrackColor(Color.parseColor("#FFCCCC"));
                    // Fills to 100 over 5000 ms, the same span as the snackbar's duration.
                    ObjectAnimator animator = ObjectAnimator.ofInt(loading, "progress", 100);
                    animator.setDuration(5000);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.start();
                    // SnackbarCallback re-enables the profile button on every dismissal, timeout
                    // included.
                    snackbar.addCallback(new SnackbarCallback(owner));
                    snackbar.setDuration(5000);
                    snackbar.show();
                }
            }
        }
    }

}
