/*
 * Bottom sheet that shows the user's Google and Firebase sign-in state. onCreate picks a theme
 * from the theme mode and ad-subscription status. onViewCreated binds four buttons to
 * SignInClickListener actions 0 to 3, builds a separate sign-out dialog and calls updateProfile.
 * updateProfile switches the header between a sign-up prompt and a signed-in view whose avatar
 * comes from the "UserDP" preference. syncGoogleAccount copies the stored Google account's name,
 * email and photo URL into preferences, then calls updateProfile.
 */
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.FirebaseDatabase;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.concurrent.PrefsHelper;
import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import app.ui.misc.AppComponentAdapter;
import androidx.activity.result.ActivityResultCallback;

public class ProfileSheetFragment extends BottomSheetDialogFragment {
    /**
     * Simple class name, logged to Crashlytics on each onCreate as a breadcrumb.
     */
    public final String tag = this.getClass().getSimpleName();
    public FloatingActionButton fab;
    public MaterialButton iconButton, shareButton, profileButton;
    public CoordinatorLayout coordinator;
    public FirebaseAuth auth;
    public com.google.firebase.auth.FirebaseUser user;
    public Context context;
    public com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient;
    public FragmentActivity activity;
    public TextView statusText;
    /**
     * Separate sign-out dialog built in onViewCreated; statusText is looked up in its content, not
     * in the sheet.
     */
    public Dialog dialog;
    /**
     * When non-null, onDismiss forwards the dismissal to it after the base handling.
     */
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * The sign-in result goes to AppComponentAdapter kind 26: it signs in to Firebase with the
     * returned Google account, and SignInCompleteListener then re-reads the account
     * through syncGoogleAccount.
     */
    public final ActivityResultLauncher signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            (ActivityResultCallback) new AppComponentAdapter(this, 26));
    /**
     * First created in onCreate and recreated in syncGoogleAccount before the account values are
     * written.
     */
    public SettingsPrefs prefs;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // context and activity are cached here, and every later method uses them, so nothing else
        // may run before onCreate.
        context = getContext();
        activity = getActivity();
        prefs = new SettingsPrefs(context, 0);
        boolean isAdsSubscriber = ((GreenCode) activity.getApplication()).isAppAdsSub1();
        //Themes
        int themeCustom;
        // Example: theme mode 0 with a subscriber gives BottomSheetDialogAdsFree; any other mode
        // without a subscription gives BottomSheetDialogDarkAds. setStyle must run before the
        // dialog is created, which is why it is called here.
        if (FlowUtil.getThemeMode(context) == 0) {
            themeCustom = isAdsSubscriber ? R.style.BottomSheetDialogAdsFree
                    : R.style.BottomSheetDialogAds;
        } else {
            themeCustom = isAdsSubscriber ? R.style.BottomSheetDialogDarkAdsFree : R.style.BottomSheetDialogDarkAds;
        }
        setStyle(STYLE_NORMAL, themeCustom);
        FirebaseCrashlytics.getInstance().log(tag);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ContextThemeWrapper contextThemeWrapper =
                new ContextThemeWrapper(context, FlowUtil.getThemeResId(context));
        // The theme wrapper gives the layout the app theme, and the null root means the view is
        // inflated without being attached to a parent.
        return View.inflate(contextThemeWrapper, R.layout.profile_sheet, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        View parent = (View) requireView().getParent();
        // Colour 0 is fully transparent, so the sheet container shows the layout's own background.
        parent.setBackgroundColor(0);
        fab = view.findViewById(R.id.header_favorite);
        iconButton = view.findViewById(R.id.more_button);
        shareButton = view.findViewById(R.id.telegram_button);
        profileButton = view.findViewById(R.id.signInBtn);
        coordinator = view.findViewById(R.id.header_coordinator);
        // Clearing the tint lets the fab show its drawable's own colours, such as the Google logo
        // or the avatar.
        ImageViewCompat.setImageTintList(fab, null);
        // Theme mode 0 tints the icon black, and every other mode tints it white.
        if (FlowUtil.getThemeMode(context) == 0) {
            iconButton.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.black)));
        } else {
            iconButton.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.white)));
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
        // requestFeature must be called before setContentView, or Android throws, so the window is
        // set up first and only when it exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.sign_out_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOwnerActivity(activity);
        statusText = dialog.findViewById(R.id.status_text);

        // Resolve the database and its "user" path (FirebaseDatabase.getInstance().getReference,
        // inlined in the build); the resulting reference is not kept
        FirebaseDatabase.getInstance().getReference("user");

        // auth is set before updateProfile runs. syncGoogleAccount dereferences auth directly, so
        // it needs onViewCreated to have run first.
        auth = FirebaseAuth.getInstance();
        updateProfile();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment builds its dialog with the theme chosen in onCreate.
        return (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    }

    /**
     * Reads the current Firebase user on every call and needs fab and profileButton already bound
     * by onViewCreated. With no user the fab gets the Google placeholder and the button invites
     * registration. With a user, the fab spins and the button shows the signed-in icon and text.
     */
    public final void updateProfile() {
        user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null && auth != null) {
            com.google.firebase.auth.FirebaseUser currentUser = auth.getCurrentUser();
            String uid = Objects.requireNonNull(currentUser).getUid();
        }
        if(user == null) {
            fab.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.im_google_f));
            profileButton.setIcon(ContextCompat.getDrawable(context, R.drawable.google_icon));
            profileButton.setText(getString(R.string.register_now_txt));
        } else {
            //ANIMATE ON UPDATED
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(fab);
            animator.rotation(360.0F);
            animator.withLayer();
            animator.setDuration(750L);
            // With tension 0 the curve is (t−1)³+1, an ease-out with no overshoot. Halfway
            // through, at t = 0.5, it gives 0.875, so the fab is at 315°.
            OvershootInterpolator interpolator = new OvershootInterpolator(0.0F);
            animator.setInterpolator(interpolator);
            animator.start();
            profileButton.setIcon(ContextCompat.getDrawable(context, R.drawable.google_succes_icon));
            profileButton.setText(getString(R.string.signed_in));
            // "NA" is the no-photo marker written by syncGoogleAccount; in that case no request is
            // made and the fab keeps its current drawable.
            if(!prefs.preferences.getString("UserDP", "NA").equals("NA")) {
                try {
                    com.bumptech.glide.RequestManager with = com.bumptech.glide.Glide.with(this);
                    String thumb = prefs.preferences.getString("UserDP", "NA");
                    // RESOURCE caches the decoded image on disk, so later refreshes of the same
                    // URL can avoid a new download.
                    com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder)
                            with.as(Drawable.class)
                                    .load(thumb)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    RequestOptions options = new RequestOptions();
                    DownsampleStrategy strategy = DownsampleStrategy.CENTER_INSIDE;
                    // The avatar is cropped to a circle, with the Google drawable shown until it
                    // loads.
                    request.apply(((RequestOptions) options
                                    .circleCrop())
                                    .placeholder(ContextCompat.getDrawable(context, R.drawable.im_google_f))
                            )
                            .into(fab);
                } catch (Exception e) {
                    // Any exception while building the request is discarded, and the fab stays as
                    // it was.
                    e.getLocalizedMessage();
                }
            }
        }
    }

    /**
     * Reads field c of the a3.i_2 instance for this context under that instance's lock, treating
     * it as a GoogleSignInAccount. If it is null, no preference is written but the profile is
     * still refreshed.
     */
    public final void syncGoogleAccount() {
        user = auth.getCurrentUser();
        //Update Google Account Info
        a3.i_2 signInStorage = a3.i_2.n(context);
        GoogleSignInAccount existingName;
        synchronized (signInStorage) {
            existingName = (GoogleSignInAccount) signInStorage.c;
        }
        if (existingName != null) {
            String userName = existingName.getDisplayName();
            String emailID = existingName.getEmail();
            // A missing photo is stored as the "NA" marker.
            String userDP = existingName.getPhotoUrl() != null ? String.valueOf(existingName.getPhotoUrl()) : "NA";
            prefs = new SettingsPrefs(context, 0);
            PrefsHelper.putString("UserName", prefs.preferences, userName);
            PrefsHelper.putString("EmailID", prefs.preferences, emailID);
            PrefsHelper.putString("UserDP", prefs.preferences, userDP);
            if (user != null) {
                com.google.firebase.auth.FirebaseUser firebaseUser = auth.getCurrentUser();
                String uid = Objects.requireNonNull(firebaseUser).getUid();
                Map<String, Object> userMap = new HashMap<>();
                userMap.put("name", userName);
                userMap.put("email", emailID);
                userMap.put("type", "NA");
            }
        }
        // Runs whether or not an account was found, so the header always reflects the current
        // Firebase user.
        updateProfile();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Base dismissal runs before the optional listener is told.
        super.onDismiss(dialog);
        DialogInterface.OnDismissListener listener = dismissListener;
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
