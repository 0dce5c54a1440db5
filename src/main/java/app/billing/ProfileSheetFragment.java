package app.billing;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.concurrent.PrefsHelper;
import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;

/**
 * Bottom sheet showing the Google sign-in state. The fab and the three buttons share one
 * SignInClickListener class, told apart by action codes 0 to 3.
 */
public class ProfileSheetFragment extends H3.l_2 {
    public final String tag = this.getClass().getSimpleName();
    public FloatingActionButton fab;
    public MaterialButton iconButton, shareButton, profileButton;
    public CoordinatorLayout coordinator;
    public FirebaseAuth auth;
    public c5.l_2 user;
    public Context context;
    public Z2.a_2 adHelper;
    public t0.u_2 activity;
    public TextView statusText;
    public Dialog dialog;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * The result is ignored. Every return from the launcher re-reads the stored Google account
     * through syncGoogleAccount.
     */
    public final t0.l_2 signInLauncher = (t0.l_2) P(new g.c_2(2),
            result -> syncGoogleAccount());
    public SettingsPrefs prefs;

    @Override
    public final void A(Bundle bundle) {
        super.A(bundle);
        context = l();
        activity = j();
        prefs = new SettingsPrefs(context, 0);
        // The application object must be a GreenCode, or this cast throws.
        boolean isAdsSubscriber = ((GreenCode) activity.getApplication()).isAdsSubscriber();
        //Themes
        int themeCustom;
        // Theme mode 0 picks the light sheet styles and any other value the dark ones. The
        // subscriber flag picks the ad-free variant of each.
        if (FlowUtil.getThemeMode(context) == 0) {
            themeCustom = isAdsSubscriber ? R.style.BottomSheetDialogAdsFree
                    : R.style.BottomSheetDialogAds;
        } else {
            themeCustom = isAdsSubscriber ? R.style.BottomSheetDialogDarkAdsFree : R.style.BottomSheetDialogDarkAds;
        }
        a0(themeCustom);
        g5.d_2.a().b(tag);
    }

    @Override
    public final View B(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        m.d_2 contextThemeWrapper =
                new m.d_2(context, FlowUtil.getThemeResId(context));
        // Inflated through a wrapper carrying FlowUtil's theme, so the layout follows the app
        // theme rather than the sheet's own style. The root is null, so no layout params are taken
        // from the container.
        return View.inflate(contextThemeWrapper, R.layout.profile_sheet, null);
    }

    @Override
    public final void L(View view, Bundle savedInstanceState) {
        // Color 0 is fully transparent, so only the inflated layout's own background shows around
        // the sheet.
        View parent = (View) S().getParent();
        parent.setBackgroundColor(0);
        fab = view.findViewById(R.id.header_favorite);
        iconButton = view.findViewById(R.id.more_button);
        shareButton = view.findViewById(R.id.telegram_button);
        profileButton = view.findViewById(R.id.signInBtn);
        coordinator = view.findViewById(R.id.header_coordinator);
        a0.f_2.c(fab, null);
        // Tint follows the same rule as the sheet theme: mode 0 gets black, any other mode white.
        if (FlowUtil.getThemeMode(context) == 0) {
            iconButton.setIconTint(ColorStateList.valueOf(I.h_2.getColor(context, android.R.color.black)));
        } else {
            iconButton.setIconTint(ColorStateList.valueOf(I.h_2.getColor(context, android.R.color.white)));
        }
        fab.setOnClickListener(new SignInClickListener(this, 0));
        iconButton.setOnClickListener(new SignInClickListener(this, 1));
        shareButton.setOnClickListener(new SignInClickListener(this, 2));
        profileButton.setOnClickListener(new SignInClickListener(this, 3));

        // Set up the dialog content
        dialog = new Dialog(
                context,
                R.style.CustomFullScreenDialog
        );
        // requestFeature must run before setContentView below, or Android throws. The window is
        // sized to its content and made transparent so the layout draws its own frame.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.sign_out_layout);
        // Taps outside do not dismiss this dialog; it has to be closed from its own content.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOwnerActivity(activity);
        // Looked up only after setContentView, because the dialog has no views before that.
        statusText = dialog.findViewById(R.id.status_text);

        // Resolve the database URL and the "user" path; the resulting reference is not kept
        P4.h_2 firebaseApp = P4.h_2.e();
        firebaseApp.b();
        String databaseUrl = firebaseApp.c.c;
        if (databaseUrl == null) {
            firebaseApp.b();
            if (firebaseApp.c.g == null) {
                throw new u5.b_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            StringBuilder builder = new StringBuilder("https://");
            firebaseApp.b();
            databaseUrl = com.google.android.gms.internal.ads.a_2.k(builder, firebaseApp.c.g, "-default-rtdb.firebaseio.com");
        }
        u5.c_2 database;
        // Instance lookup runs under a class-wide lock, so concurrent callers get the same
        // instance for one URL.
        synchronized (u5.c_2.class) {
            if (TextUtils.isEmpty(databaseUrl)) {
                throw new u5.b_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            u5.d_2 component = (u5.d_2) firebaseApp.c(u5.d_2.class);
            com.google.android.gms.common.internal.J_2.j(component, "Firebase Database component is not present.");
            C5.g_2 parsedUrl = C5.j.d(databaseUrl);
            // The URL must name the database root. Any path after the host is rejected with an
            // exception.
            if (!parsedUrl.b.isEmpty()) {
                throw new u5.b_2("Specified Database URL '" + databaseUrl
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.b.toString());
            }
            database = component.a(parsedUrl.a);
        }
        // The inner field is created lazily, once per instance, under that instance's lock.
        synchronized (database) {
            if (database.c == null) {
                database.c = z5.g_2.a(database.b, database.a);
            }
        }
        z5.e_2 rootPath = z5.e_2.d;
        D5.a_2 childKey = D5.a_2.f;
        // The key "user" goes through a different check depending on whether the base path is
        // empty.
        if (rootPath.isEmpty()) {
            C5.k.b("user");
        } else {
            C5.k.a("user");
        }
        // The child path built here is discarded.
        rootPath.s(new z5.e_2("user"));

        // auth must be set before updateProfile, which reads it.
        auth = FirebaseAuth.getInstance();
        updateProfile();
    }

    @Override
    public final Dialog Z(Bundle savedInstanceState) {
        return (H3.k) super.Z(savedInstanceState);
    }

    /**
     * A null user shows the register prompt. A signed-in user gets a spin of the fab, the
     * signed-in label, and the saved photo if one exists.
     */
    public final void updateProfile() {
        user = FirebaseAuth.getInstance().f;
        if (user != null && auth != null) {
            c5.l_2 currentUser = auth.f;
            String uid = ((d5.e_2) Objects.requireNonNull(currentUser)).b.a;
        }
        if(user == null) {
            fab.setImageDrawable(I.h_2.getDrawable(context, R.drawable.im_google_f));
            profileButton.setIcon(I.h_2.getDrawable(context, R.drawable.google_icon));
            profileButton.setText(q(R.string.register_now_txt));
        } else {
            //ANIMATE ON UPDATED
            U.e0_2 animator = U.X_2.a(fab);
            Reference viewReference = animator.a;
            View rotatedView = (View) viewReference.get();
            if (rotatedView != null) {
                rotatedView.animate().rotation(360.0F);
            }
            View layeredView = (View) viewReference.get();
            if (layeredView != null) {
                layeredView.animate().withLayer();
            }
            animator.c(750L);
            // A tension of 0 means the rotation stops at its end value with no overshoot.
            OvershootInterpolator interpolator = new OvershootInterpolator(0.0F);
            View interpolatedView = (View) viewReference.get();
            if (interpolatedView != null) {
                interpolatedView.animate().setInterpolator(interpolator);
            }
            View startedView = (View) viewReference.get();
            if (startedView != null) {
                startedView.animate().start();
            }
            profileButton.setIcon(I.h_2.getDrawable(context, R.drawable.google_succes_icon));
            profileButton.setText(q(R.string.signed_in));
            // "NA" is the marker for no saved photo, so only a stored value is loaded.
            if(!prefs.preferences.getString("UserDP", "NA").equals("NA")) {
                try {
                    com.bumptech.glide.RequestManager with = com.bumptech.glide.Glide.with(this);
                    String thumb = prefs.preferences.getString("UserDP", "NA");
                    com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder)
                            new com.bumptech.glide.RequestBuilder(with.a, with, Drawable.class, with.b)
                                    .load(thumb)
                                    .d(J1.m_2.d);
                    Z1.a_2 options = new Z1.e_2();
                    Q1.p_2 strategy = Q1.p_2.b;
                    // The Google image is shown while the photo loads. Any exception while
                    // building the request is caught and ignored, leaving the current image.
                    request.a(((Z1.e_2) options
                                    .o(new Q1.j()))
                                    .h(I.h_2.getDrawable(context, R.drawable.im_google_f))
                            )
                            .into(fab);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            }
        }
    }

    /**
     * Copies name, email and photo of the last Google account into prefs, then always refreshes
     * the sheet, even when no account is stored.
     */
    public final void syncGoogleAccount() {
        user = auth.f;
        //Update Google Account Info
        a3.i_2 signInStorage = a3.i_2.n(context);
        GoogleSignInAccount existingName;
        synchronized (signInStorage) {
            existingName = (GoogleSignInAccount) signInStorage.c;
        }
        if (existingName != null) {
            String userName = existingName.e;
            String emailID = existingName.d;
            // String.valueOf turns a missing photo into the text "null", not "NA".
            String userDP = String.valueOf(existingName.f);
            prefs = new SettingsPrefs(context, 0);
            PrefsHelper.putString("UserName", prefs.preferences, userName);
            PrefsHelper.putString("EmailID", prefs.preferences, emailID);
            PrefsHelper.putString("UserDP", prefs.preferences, userDP);
            if (user != null) {
                c5.l_2 firebaseUser = auth.f;
                String uid = ((d5.e_2) Objects.requireNonNull(firebaseUser)).b.a;
                Map<String, Object> userMap = new HashMap<>();
                userMap.put("name", userName);
                userMap.put("email", emailID);
                userMap.put("type", "NA");
            }
        }
        updateProfile();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogInterface.OnDismissListener listener = dismissListener;
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
