/*
 * Bottom sheet with a Lottie loader and an indeterminate progress bar that offers exit, stay and
 * rate choices. Each view creation picks one of three animations and widths from the shared
 * StartupState.initState and advances it, so successive sheets cycle through them. The buttons use
 * ChoiceClickListener, which sets killOnDismiss and dismisses. onDismiss then ends the task and
 * the process when that flag is true and exitHelper is set. The animation follows the fragment's
 * pause, resume and destroy.
 */
package app.billing;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialogs.AppUtils;
import app.dialogs.StartupState;
import app.dialogs.SettingsPrefs;
import app.listeners.PurchaseUpdateListener;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.util.GreenCode;

public class LoadingDialog extends BottomSheetDialogFragment {

    public final String tag = getClass().getSimpleName();

    public Context context;
    public FragmentActivity activity;
    public BottomSheetBehavior behavior;

    public LottieAnimationView animationView;

    /**
     * Not assigned in this class; onDismiss requires it to be non-null and treats its target as
     * the Activity to finish.
     */
    public PurchaseUpdateListener exitHelper = null;

    /**
     * Boxed: reset to FALSE in onViewCreated, set by ChoiceClickListener, and unboxed in onDismiss
     * only when exitHelper is non-null.
     */
    public Boolean killOnDismiss;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        activity = getActivity();
        SettingsPrefs preferences = new SettingsPrefs(context, 0);
        boolean showThis = ((GreenCode) activity.getApplication()).isAppAdsSub1();
        int styleID;
        // Same style choice as ConsentBottomSheet: mode 0 is light, other modes dark, and
        // isAppAdsSub1 picks _W over _D.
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
        Context context = new ContextThemeWrapper(this.context, styleID);
        return View.inflate(context, R.layout.fragment_loader_dialog, null);
    }

    @Override
    public final void onDestroy() {
        // Null-checked because destruction can come before onViewCreated has assigned the view.
        if (animationView != null) {
            animationView.cancelAnimation(); // cancel animation
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (animationView != null) {
            animationView.pauseAnimation();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (animationView != null) {
            // playAnimation starts from the beginning, and onViewCreated never plays, so this
            // first resume is what starts the loader.
            animationView.playAnimation(); // play animation
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Clears the background of the container holding this view so only the layout's own
        // background shows.
        View parentLayout = (View) requireView().getParent();
        parentLayout.setBackgroundColor(Color.TRANSPARENT);
        // Reset on each view creation so a new sheet defaults to not killing the process.
        killOnDismiss = Boolean.FALSE;
        animationView = view.findViewById(R.id.loader_anim);
        animationView.setRepeatCount(2);
        // initState 1 and 2 select the first two animations; any other value, 3 included, selects
        // the third.
        int resourceID = StartupState.initState == 1 ? R.raw.lt_loader_anim_1
                : StartupState.initState == 2 ? R.raw.lt_loader_anim_2
                : R.raw.lt_loader_anim_3;
        animationView.setAnimation(resourceID); // set resource
        ViewGroup.LayoutParams params = animationView.getLayoutParams();
        // Widths follow the same mapping: 1 gives 220 dp, 2 gives 280 dp, and any other value
        // gives 180 dp. Only the width is changed.
        float size = StartupState.initState == 1 ? 220.0F
                : StartupState.initState == 2 ? 280.0F
                : 180.0F;
        params.width = (int) (AppUtils.dpToPx(context, size));
        // cycles through the three loader animations
        StartupState.initState = StartupState.initState >= 3 ? 1
                : (StartupState.initState + 1);
        MaterialButton exitButton = view.findViewById(R.id.action_continue);
        // The ids and choices cross over: action_continue gets choice 0 (exit) and action_cancel
        // gets 1 (stay).
        exitButton.setOnClickListener(new ChoiceClickListener(this,0));
        MaterialButton okayButton = view.findViewById(R.id.action_cancel);
        okayButton.setOnClickListener(new ChoiceClickListener(this,1));
        LinearProgressIndicator loading = view.findViewById(R.id.loader_progress);
        loading.setIndeterminate(true);
        loading.setIndicatorColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.accent));
        loading.setTrackColor(Color.parseColor("#FFCCCC"));
        TextView rateText = view.findViewById(R.id.action_rate);
        rateText.setOnClickListener(new ChoiceClickListener(this,2));
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogShowListener(this,5)); // on dialog show listener
        // Neither the back key nor outside touches can cancel, so the sheet closes through its
        // buttons or from code.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        SheetBackPressCallback backCallback = new SheetBackPressCallback(true, 2);
        OnBackPressedDispatcher dispatcher = dialog.getOnBackPressedDispatcher();
        dispatcher.addCallback(backCallback);
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // super runs first so dismissal completes; the && skips the unboxing when exitHelper is
        // null.
        super.onDismiss(dialog);
        // the user chose to exit: close the task and end the process
        if (exitHelper != null && killOnDismiss) {
            ((Activity) exitHelper.target).finishAndRemoveTask();
            // The task was finished and removed from recents before the process is killed.
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }
}
