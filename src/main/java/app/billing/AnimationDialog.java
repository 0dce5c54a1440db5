/*
 * Shows a bottom sheet that the user cannot dismiss by touching outside it; the sheet holds a
 * Lottie animation, an action button and a close button. onCreate picks one of four styles from
 * the theme mode and the subscription flag. onCreateView inflates the layout under the app theme,
 * and onViewCreated binds the animation view and wires the buttons. playAnimation ties the
 * animation to the lifecycle: onResume starts it, onPause pauses it, and onDismiss and
 * startAnimation cancel it. refreshState and startAnimation close the sheet, but only while the
 * fragment is added.
 */
package app.billing;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.ActionClickListener;
import app.callbacks.ActivityClickListener;
import app.dialogs.SettingsPrefs;
import app.dialogs.ThemeUtil;
import app.listeners.ProgressAnimatorListener;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.torrenex.batterychargealarm.util.GreenCode;

public class AnimationDialog extends BottomSheetDialogFragment {

    /**
     * Logged to Crashlytics in onCreate, so a crash report shows that this sheet was opened.
     */
    public final String tag = getClass().getSimpleName();

    /**
     * Captured in onCreate and null before it; onViewCreated depends on context being set by then.
     */
    public Context context;
    public FragmentActivity activity;
    public BottomSheetBehavior bottomSheetBehavior;

    /**
     * Stays null until onViewCreated runs, which is why playAnimation returns early while it is
     * null.
     */
    public LottieAnimationView animationView;

    public B4.l_2 dismissListener = null;
    /** Set by FlowUtil.showFragment("noInternetFragment"), as for PermissionHelpDialog. */
    public app.callbacks.DismissCallback dismissCallback = null;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();
        activity = getActivity();
        new SettingsPrefs(context, 0);
        // The Application must be GreenCode for this cast, and the fragment must be attached so
        // that activity is not null.
        boolean paid = ((GreenCode) activity.getApplication()).isAppAdsSub1();
        int features = ThemeUtil.getThemeMode(this.context);
        // Theme mode 0 selects the first pair of styles and any other mode selects the second
        // pair; within a pair, paid takes the first id. For example, mode 0 without a subscription
        // gives 2132017459.
        int theme = (features == 0) ? (paid ? 2132017458 : 2132017459) :
                (paid ? 2132017456 : 2132017457);
        setStyle(STYLE_NORMAL, theme);

        FirebaseCrashlytics.getInstance().log(tag);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(new ContextThemeWrapper(this.context, ThemeUtil.getThemeResId(this.context)), 2131558501, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Pauses before super.onPause so the animation does not run while the sheet is out of the
        // foreground; onResume restarts it through case 0.
        playAnimation(1);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // H runs case 0 on every call, so the ProgressAnimatorListener is replaced each time.
        playAnimation(0);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((View) requireView().getParent()).setBackgroundColor(Color.TRANSPARENT);

        GreenCode greenCode = (GreenCode) context.getApplicationContext();

        animationView = view.findViewById(2131362813);

        MaterialButton actionButton = view.findViewById(2131362814);
        // ActionClickListener receives the application object as well as this fragment.
        actionButton.setOnClickListener(new ActionClickListener(3, this, greenCode));

        MaterialButton closeButton = view.findViewById(2131362811);
        closeButton.setOnClickListener(new ActivityClickListener(this, 4));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogShowListener(this, 7));
        // With cancel and outside-touch cancel both off, the sheet does not close from those
        // gestures; back presses go to SheetBackPressCallback.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getOnBackPressedDispatcher().addCallback(new SheetBackPressCallback(true, 3));

        return dialog;
    }

    /**
     * Called by GreenCode on a resume once the condition this dialog warns about has cleared
     * (internet back, no ad blocker): the open dialog closes.
     */
    public final void refreshState() {
        // The isAdded check avoids dismissing a fragment that is no longer attached; the
        // state-loss variant still closes it after its state has been saved.
        if (isAdded()) dismissAllowingStateLoss();
    }

    /**
     * caseType 0 plays, 1 pauses and 2 cancels; any other value does nothing.
     */
    public final void playAnimation(int caseType) {
        if (animationView == null) return;
        switch (caseType) {
            case 0:
                // Playback starts first, and then the repeat count is set to 5 repeats after the
                // first run.
                animationView.playAnimation();
                animationView.setRepeatCount(5);
                // Clearing the listeners before adding the new one keeps exactly one listener
                // attached.
                animationView.removeAllAnimatorListeners();
                animationView.addAnimatorListener(new ProgressAnimatorListener(this, 5));
                break;
            case 1:
                animationView.pauseAnimation();
                break;
            case 2:
                animationView.cancelAnimation();
                break;
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Cancelling on dismiss stops the animation once the sheet is gone, however it was closed.
        playAnimation(2);
        if (dismissListener != null) {
            dismissListener.getClass();
        }
    }

    /**
     * The retry button (ActionClickListener mode 3), reached only once internet access is back: the
     * no-internet condition has cleared, so the sheet closes (its exit animation runs) and the
     * screen below goes on.
     */
    public final void startAnimation() {
        // Cancels before dismissing; onDismiss cancels a second time, which has no further effect.
        playAnimation(2);
        if (isAdded()) dismissAllowingStateLoss();
    }
}
