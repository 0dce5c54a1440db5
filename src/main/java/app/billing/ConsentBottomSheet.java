/*
 * Bottom sheet that runs the UMP consent flow behind a seven-second progress bar and a status
 * animation. onViewCreated starts both, then requests a consent info update whose result arrives
 * in ConsentListener. That listener loads and shows the form through loadConsentForm and writes
 * the title, hint, animation and status fields held here. Consent information, the loaded form and
 * the last status live in public fields shared with the listeners, and onDestroy stops the
 * animator and clears those references.
 */
package app.billing;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.animation.ProgressUpdateListener;
import app.callbacks.BackPressCallback;
import app.dialogs.AppUtils;
import app.dialogs.SettingsPrefs;
import app.listeners.ProgressAnimatorListener;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.ump.ConsentInformation;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.ArrayList;
import java.util.List;

public class ConsentBottomSheet extends BottomSheetDialogFragment {

    public TextView titleText, hintText, detailText;
    public MaterialButton actionButton;
    public ImageView closeButton;
    public LottieAnimationView animationView;

    /**
     * Simple class name, logged to Crashlytics in onCreate.
     */
    public final String tag = getClass().getSimpleName();
    public Context context;
    public FragmentActivity activity;
    public BottomSheetDialog dialog;
    public SettingsPrefs preferences;
    public BottomSheetBehavior behavior;
    /**
     * Fills the loading bar; kept so onDestroy and ConsentListener can stop it.
     */
    public ObjectAnimator progressAnimator;

    /**
     * Last value passed to setDialogCancelable, recorded even while behavior is null and the
     * dialog is left unchanged.
     */
    public boolean cancelable = false;

    public ConsentInformation consentInfo = null;
    public com.google.android.ump.ConsentForm consentForm = null;
    /**
     * Set by ConsentListener after each load, and forced false when no form is available.
     */
    public boolean formAvailable = false;
    /**
     * -1 until a form load succeeds, then the status read from consentInfo.
     */
    public int consentStatus = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        activity = getActivity();
        preferences = new SettingsPrefs(context, 0);
        // The application's isAppAdsSub1 flag picks the _W or _D variant of each style.
        boolean showThis = ((GreenCode) activity.getApplication()).isAppAdsSub1();
        int styleID;
        // Theme mode 0 means light and any other value dark; for example, mode 0 with the flag
        // false gives BS_ComboLight_D.
        if (AppUtils.getThemeMode(context) == 0) {
            styleID = showThis ? R.style.BS_ComboLight_W : R.style.BS_ComboLight_D;
        } else {
            styleID = showThis ? R.style.BS_ComboDark_W : R.style.BS_ComboDark_D;
        }
        setStyle(STYLE_NORMAL, styleID);
        FirebaseCrashlytics.getInstance().log(tag);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle saved) {
        int styleID = AppUtils.getThemeResId(this.context);
        // Wrapping the fragment context makes the layout resolve attributes against the theme from
        // AppUtils.getThemeResId; the view is inflated without a parent.
        Context context = new ContextThemeWrapper(this.context, styleID);
        return View.inflate(context, R.layout.fragment_consent_dialog, null);
    }

    @Override
    public final void onDestroy() {
        if (progressAnimator != null) {
            // Listeners are removed before cancel(), which would otherwise notify them of cancel
            // and end after the sheet is gone.
            progressAnimator.removeAllListeners();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        consentInfo = null;
        consentForm = null;
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        titleText = view.findViewById(R.id.title);
        hintText = view.findViewById(R.id.hint);
        closeButton = view.findViewById(R.id.close_button);
        detailText = view.findViewById(R.id.detail);
        animationView = view.findViewById(R.id.loader);
        actionButton = view.findViewById(R.id.action_button);
        LinearProgressIndicator loading = view.findViewById(R.id.loading);
        loading.setIndicatorColor(ContextCompat.getColor(context, R.color.accent));
        loading.setTrackColor(Color.parseColor("#FFCCCC"));
        progressAnimator = ObjectAnimator.ofInt(loading, "progress", 100);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        // 7000 ms with deceleration: the bar fills quickly at first and slows toward 100.
        progressAnimator.setDuration(7000L);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this,4));
        progressAnimator.addListener(new ProgressAnimatorListener(this,4));
        progressAnimator.start();
        playStatusAnimation("load"); // play animation
        titleText.setText(requireActivity().getString(R.string.preparing_state));
        hintText.setText(requireActivity().getString(R.string.init_state));
        // requestConsentInfoUpdate reports to ConsentListener: success loads the form if one is
        // available, and failure shows the error state with a close button.
        consentInfo = UserMessagingPlatform.getConsentInformation(context);
        Context contextA = context;
        List<String> testList = new ArrayList<>();
        Context contextApp = contextA.getApplicationContext();
        com.google.android.ump.ConsentRequestParameters.Builder paramsBuilder = new com.google.android.ump.ConsentRequestParameters.Builder();
        paramsBuilder.setAdMobAppId("ca-app-pub-0000000000000000~0000000000");
        // Separate ConsentListener instances take the success and failure callbacks, and both
        // write into this sheet.
        consentInfo.requestConsentInfoUpdate(activity, paramsBuilder.build(),
                new ConsentListener(this), new ConsentListener(this));
        actionButton.setOnClickListener(new ActionClickListener(this,0));
        closeButton.setOnClickListener(new ActionClickListener(this,1));
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogShowListener(this,4)); // on dialog show listener
        OnBackPressedDispatcher dispatcher = dialog.getOnBackPressedDispatcher();
        BackPressCallback backPressCallback = new BackPressCallback(this, 8);
        dispatcher.addCallback(backPressCallback);
        // If behavior is still null here, this only records false in cancelable.
        setDialogCancelable(false);
        return dialog;
    }

    /**
     * Each call swaps in the raw animation for its key (un, err, suc, load) and plays it with two
     * repeats, three runs in all; an unknown key replays the current animation.
     */
    public final void playStatusAnimation(String statusKey) {
        if (animationView.isAnimating()) {
            animationView.cancelAnimation(); // cancel animation
        }
        switch (statusKey) {
            case "un" -> animationView.setAnimation(R.raw.lt_monitor_color);
            case "err" -> animationView.setAnimation(R.raw.lt_prompt_color);
            case "suc" -> animationView.setAnimation(R.raw.lt_loading_color);
            case "load" -> animationView.setAnimation(R.raw.lt_loader_color);
            default -> {
            }
        }
        animationView.setRepeatCount(2);
        animationView.playAnimation(); // play animation
    }

    /**
     * Applies the flag to back-key and outside-touch cancelling, but only once behavior is
     * non-null; before that only the field changes.
     */
    public final void setDialogCancelable(boolean status) {
        cancelable = status;
        if (behavior == null) {
            return;
        }
        dialog.setCancelable(status);
        dialog.setCanceledOnTouchOutside(status);
    }

    /**
     * Load success and failure both return to fresh ConsentListener instances, and a load failure
     * calls this method again.
     */
    public final void loadConsentForm() {
        // loading consent form
        UserMessagingPlatform.loadConsentForm(context, new ConsentListener(ConsentBottomSheet.this),
                new ConsentListener(ConsentBottomSheet.this));
    }

    // ActionClickListener's name for closing the sheet.
    public final void closeSheet() {
        dismiss();
    }
}
