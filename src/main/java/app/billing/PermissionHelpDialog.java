/*
 * Shows a bottom sheet that closing gestures do not dismiss, themed from the app's theme mode and
 * an ads flag on the GreenCode application. onCreate picks the style, onCreateView inflates the
 * layout, onViewCreated wires the animation and three buttons, and onCreateDialog turns off
 * cancelling and registers a back-press callback. The Lottie animation follows the lifecycle: it
 * restarts on resume, pauses on pause and is cancelled on dismiss, all through controlAnimation.
 * refreshState and requestPermission both close the sheet, but only while the fragment is still
 * added.
 */
package app.billing;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.ActionClickListener;
import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import app.callbacks.DismissCallback;
import app.listeners.ProgressAnimatorListener;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.torrenex.batterychargealarm.util.GreenCode;

public class PermissionHelpDialog extends BottomSheetDialogFragment {
    public LottieAnimationView lottieView;
    public BottomSheetBehavior behavior;
    public Context context;
    public FragmentActivity activity;
    /**
     * Simple class name, written to the Crashlytics log in onCreate so crash reports show that
     * this sheet was created.
     */
    public final String tag = getClass().getSimpleName();
    public DismissCallback dismissCallback = null;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = getContext();
        FragmentActivity hostActivity = getActivity();
        this.activity = hostActivity;
        Context context = this.context;
        new SettingsPrefs(context, 0);
        // The cast requires the host activity's Application to be GreenCode; any other class
        // throws ClassCastException here.
        boolean booleanValue = ((GreenCode) hostActivity.getApplication()).isAppAdsSub1();
        int themeMode = FlowUtil.getThemeMode(context);
        // Two inputs pick one of four styles. Theme mode 0 keeps this default unless the ads flag
        // is set; any other mode picks between the remaining two by the flag. For example, theme
        // mode 1 with the flag false ends on 2132017457.
        int i = 2132017459;
        if (themeMode == 0) {
            if (booleanValue) {
                i = 2132017458;
            }
        } else if (booleanValue) {
            i = 2132017456;
        } else {
            i = 2132017457;
        }
        // DialogFragment applies the style when it builds the dialog, so setStyle has to run here,
        // before onCreateDialog.
        setStyle(STYLE_NORMAL, i);
        FirebaseCrashlytics.getInstance().log(this.tag);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Context context = this.context;
        // Inflating through a ContextThemeWrapper gives the layout the theme from FlowUtil rather
        // than the sheet's dialog style; the view has no parent at this point.
        return View.inflate(new ContextThemeWrapper(context, FlowUtil.getThemeResId(context)), 2131558490, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The animation is paused before the fragment leaves the resumed state and restarted in
        // onResume, so it only runs while the sheet is in the foreground.
        controlAnimation(1);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        controlAnimation(0);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ((View) requireView().getParent()).setBackgroundColor(0);
        requireActivity().getWindow();
        GreenCode application = (GreenCode) this.context.getApplicationContext();
        new SettingsPrefs(this.context, 0);
        // lottieView stays null until this point; controlAnimation checks for null, so calls made
        // before this do nothing.
        this.lottieView = (LottieAnimationView) view.findViewById(2131362009);
        ((MaterialButton) view.findViewById(2131362010)).setOnClickListener(new ActionClickListener(1, this, application));
        ((MaterialButton) view.findViewById(2131362007)).setOnClickListener(new ActionClickListener3(this, 0));
        ((MaterialButton) view.findViewById(2131362006)).setOnClickListener(new ActionClickListener3(this, 1));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The cast relies on BottomSheetDialogFragment building a BottomSheetDialog.
        BottomSheetDialog sheetDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        sheetDialog.setOnShowListener(new DialogShowListener(this, 0));
        sheetDialog.getWindow();
        // With cancelling off, neither the back key's cancel nor an outside tap closes the sheet,
        // so closing is left to code that calls dismiss.
        sheetDialog.setCancelable(false);
        sheetDialog.setCanceledOnTouchOutside(false);
        // An enabled callback on the dialog's dispatcher receives back presses in place of the
        // default back handling.
        SheetBackPressCallback backPressCallback = new SheetBackPressCallback(true, 0);
        OnBackPressedDispatcher dispatcher = sheetDialog.getOnBackPressedDispatcher();
        dispatcher.addCallback(backPressCallback);
        return sheetDialog;
    }

    /**
     * Called by GreenCode on a resume once the condition this dialog warns about has cleared
     * (internet back, no ad blocker): the open dialog closes.
     */
    public final void refreshState() {
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws once the
        // host's state has been saved. The isAdded check skips the call when the fragment is
        // already detached.
        if (isAdded()) dismissAllowingStateLoss();
    }

    // 0 restarts the animation with repeats, 1 resumes it, 2 cancels it
    public final void controlAnimation(int i) {
        if (this.lottieView != null) {
            switch (i) {
                case 0:
                    this.lottieView.playAnimation();
                    // ValueAnimator semantics apply: a repeat count of 5 means the animation plays
                    // once and then repeats five more times, six runs in all.
                    this.lottieView.setRepeatCount(5);
                    // A listener in mode 2 is attached on every call in this case, which includes
                    // every onResume.
                    this.lottieView.addAnimatorListener(new ProgressAnimatorListener(this, 2));
                    return;
                case 1:
                    this.lottieView.pauseAnimation();
                    return;
                case 2:
                    this.lottieView.cancelAnimation();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Cancelling here stops the animation once the sheet is gone, whatever caused the
        // dismissal.
        controlAnimation(2);
    }

    /**
     * The action button (ActionClickListener mode 1), reached only when no VPN interface is up: the
     * sheet closes so the app's resume check (GreenCode.showAdBlockFragment) runs again and shows it
     * anew only while an ad blocker is still detected.
     */
    public final void requestPermission() {
        // Cancels before dismissing; onDismiss cancels again, and that second call has no further
        // effect.
        controlAnimation(2);
        if (isAdded()) dismissAllowingStateLoss();
    }
}
