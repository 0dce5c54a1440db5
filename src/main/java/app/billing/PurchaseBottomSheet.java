/*
 * Shows the purchase bottom sheet: it reads the signed-in Firebase user when the view is created,
 * labels the login button from it, and gives the login button and four purchase buttons
 * PurchaseClickListener kinds 0 to 4. Those listeners read this fragment's public fields (context,
 * activity, user, prefs), so onCreate and onViewCreated must have run before any click.
 * showProgressSnackbar is a separate entry point that lays a ten-second progress bar over
 * rootView.
 */
package app.billing;

import androidx.appcompat.view.ContextThemeWrapper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks.ActionClickListener;
import app.callbacks.ModeClickListener;
import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.util.GreenCode;

import com.google.firebase.auth.FirebaseUser;
import androidx.core.content.ContextCompat;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.appcompat.widget.TooltipCompat;

import java.util.Objects;

public class PurchaseBottomSheet extends BottomSheetDialogFragment {

    /**
     * Simple class name, logged to Crashlytics in onCreate.
     */
    public final String tag;
    public BottomSheetBehavior sheetBehavior;
    public Context context;
    public FragmentActivity activity;
    public View rootView;
    public Button loginButton;
    /**
     * Set in onViewCreated; PurchaseClickListener kinds 1 to 4 make no Firestore read while it is
     * null.
     */
    public FirebaseUser user;
    // The signed-in user as last seen when the login sheet closed (FragmentDismissListener); user keeps the first read.
    public FirebaseUser mAuth;
    public SettingsPrefs prefs;

    public PurchaseBottomSheet() {
        tag = this.getClass().getSimpleName();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        activity = getActivity();
        prefs = new SettingsPrefs(context, 0);
        final boolean selectedTheme = ((GreenCode) activity.getApplication()).isAppAdsSub1();
        // Theme mode 0 picks the day pair and any other mode the night pair, while isAppAdsSub1
        // picks the opaque variant over the Transparent one; mode 1 with true gives
        // ApplyThemeBottomDialogNight. It runs in onCreate because a DialogFragment's style must
        // be set before its dialog is created.
        setStyle(STYLE_NORMAL, FlowUtil.getThemeMode(context) == 0
                ? selectedTheme ? R.style.ApplyThemeBottomDialog : R.style.ApplyThemeBottomDialogTransparent
                : selectedTheme ? R.style.ApplyThemeBottomDialogNight : R.style.ApplyThemeBottomDialogNightTransparent);
        FirebaseCrashlytics.getInstance().log(tag);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return View.inflate(new ContextThemeWrapper(context, FlowUtil.getThemeResId(context)), R.layout.fragment_purchase, null);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // The parent of the inflated view is the sheet container; making it transparent lets the
        // layout draw its own background.
        final View parentView = (View) requireView().getParent();
        parentView.setBackgroundColor(Color.TRANSPARENT);
        rootView = view;
        final FirebaseAuth auth = FirebaseAuth.getInstance();
        user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            final String email = Objects.requireNonNull(auth.getCurrentUser()).getEmail();
        }

        loginButton = view.findViewById(R.id.buttonLogin);

        final Button vipButton = view.findViewById(R.id.vip_pass);
        final Button productButton = view.findViewById(R.id.shopping_item);
        final Button adsFreeButton = view.findViewById(R.id.ads_free);
        final Button personalizationButton = view.findViewById(R.id.ads_personalization);


        if (user == null) {
            loginButton.setText(getString(R.string.login_google));
        } else {
            loginButton.setText(getString(R.string.googleLoginLabel));
        }

        final FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();

        // Kind 0 goes to buttonLogin, 1 to vip_pass, 2 to shopping_item, 3 to ads_free and 4 to
        // ads_personalization; PurchaseClickListener has no case 4, so that button takes its
        // default branch.
        loginButton.setOnClickListener(new PurchaseClickListener(this, 0));
        vipButton.setOnClickListener(new PurchaseClickListener(this, 1));
        productButton.setOnClickListener(new PurchaseClickListener(this, 2));
        adsFreeButton.setOnClickListener(new PurchaseClickListener(this, 3));
        personalizationButton.setOnClickListener(new PurchaseClickListener(this, 4));
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // DialogShowListener kind 10 runs when the sheet appears; since back presses and outside
        // touches are ignored, the sheet closes only when code dismisses it.
        dialog.setOnShowListener(new DialogShowListener(this, 10));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Needs rootView, which only onViewCreated sets, so a call before the view exists fails inside
     * Snackbar.make.
     */
    public final void showProgressSnackbar() {
        Snackbar snackbar = Snackbar.make(rootView, "", BaseTransientBottomBar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        // The snackbar's own background is cleared and the show_progress layout is added to it at
        // full size, so that layout supplies the look and the views looked up below.
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(getLayoutInflater().inflate(R.layout.show_progress, null), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView close = layout.findViewById(R.id.snackbar_action_close_image);
        TextView textView = layout.findViewById(R.id.snackbar_text);
        MaterialButton action = layout.findViewById(R.id.snackbar_action_positive);
        MaterialButton negative = layout.findViewById(R.id.snackbar_action_negative);
        TooltipCompat.setTooltipText(close, null);
        // Only the positive button is used: it reads cancel and goes to ActionClickListener kind 5
        // with this sheet and the snackbar, while the close icon goes to ModeClickListener kind 8.
        negative.setVisibility(View.GONE);
        textView.setText(getString(R.string.under_preparation));
        action.setText(getString(R.string.cancel));
        action.setOnClickListener(new ActionClickListener(5, this, snackbar));
        close.setOnClickListener(new ModeClickListener(snackbar, 8));
        LinearProgressIndicator progressIndicator = layout.findViewById(R.id.progress);
        progressIndicator.setIndicatorColor(ContextCompat.getColor(context, R.color.colorPrimary));
        progressIndicator.setTrackColor(Color.parseColor("#FFCCCC"));
        // ofInt with a single value animates from the indicator's current progress to 100;
        // starting at 0, the decelerating interpolator moves the bar fast at first and reaches 100
        // after 10000 ms.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressIndicator, "progress", 100);
        animation.setDuration(10000);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
        // Replaces LENGTH_INDEFINITE with 10000 ms, matching the animation, so the snackbar hides
        // as the bar fills unless an action closes it first.
        snackbar.setDuration(10000);
        snackbar.show();

    }
}
