/*
 * Performs one of eleven click actions, chosen by kind, on a target that each case casts to the
 * type it expects, so a mismatched kind and target throw ClassCastException at click time. Each
 * action reads the state it needs from the target's fields and returns, and nothing is kept
 * between clicks. Kind 2 is created by BackPressCallback kind 7 with that callback as its target,
 * and it reaches the splash screen through the callback's own target field.
 */
package app.callbacks;

import app.billing.AnimationDialog;
import app.billing.WebFragment;

import app.ads.dialog.InterstitialAdController;
import app.dialogs.FlowUtil;
import app.endicons.ClearTextDelegate;
import app.endicons.DropdownDelegate;
import app.endicons.PasswordToggleDelegate;
import app.ui.OnFieldActionListener;
import app.ui.misc.AppComponentAdapter;
import androidx.core.app.ActivityOptionsCompat;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.AlarmActivity;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.activity.PinActivity;
import com.torrenex.batterychargealarm.flow.activity.AdPersonalizationActivity;
import com.torrenex.batterychargealarm.flow.activity.SplashActivity;
import com.torrenex.batterychargealarm.flow.view.IconImageView;
import com.torrenex.batterychargealarm.service.BatteryAppService;
import com.torrenex.batterychargealarm.util.GreenCode;

public final class ActivityClickListener implements View.OnClickListener {
    // Selects which click action is performed on the target
    public final int kind;
    /**
     * Receiver of the action; its runtime type must match what the case for kind casts it to.
     */
    public final Object target;

    public ActivityClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        var target = this.target;
        switch (kind) {
            case 0:
                var activity = (AlarmActivity) target;
                int i = AlarmActivity.DEFAULT_MODE;
                // While the service flags the alarm as ringing, the click stops it, possibly
                // behind a PIN check; otherwise it only leaves the alarm screen.
                if (BatteryAppService.alarmRinging) {
                    // PIN verification is needed only when the activity is not in its reset state,
                    // the ReqPin preference is on and the stored PIN differs from the default one;
                    // a user who never changed the PIN gets an immediate reset.
                    if (!activity.isReset && activity.preferences.prefs.getBoolean("ReqPin", false) && !activity.preferences.getSecurePin().equals(activity.preferences.getDefaultPin())) {
                        Intent intent = new Intent(activity, PinActivity.class);
                        intent.putExtra("STATUS", "VERIFY");
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(activity.getApplicationContext(), 2130771986, 2130771987);
                        // The alarm is not reset on this path; it only launches PinActivity with
                        // STATUS set to VERIFY and returns.
                        activity.pinLauncher.launch(intent, options);
                        return;
                    } else {
                        activity.resetAlarm();
                        return;
                    }
                } else {
                    // When the alarm screen is the root of its task, finishing it alone would
                    // close the task, so MainActivity is started from the application context
                    // first.
                    if (activity.isTaskRoot()) {
                        Intent intent2 = new Intent(activity.getApplicationContext(), MainActivity.class);
                        intent2.setFlags(268435456);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(activity.getApplicationContext(), R.anim.slide_in, R.anim.slide_out).toBundle();
                        activity.getApplicationContext().startActivity(intent2, bundle);
                    }
                    activity.finish();
                    return;
                }
            case 1:
                var activity2 = (AdPersonalizationActivity) target;
                int flag = AdPersonalizationActivity.DEFAULT_FLAG;
                FlowUtil.showFragment(activity2, "consentFragment");
                return;
            case 2:
                ((GreenCode) ((SplashActivity) ((BackPressCallback) target).target).getApplicationContext()).exitApp();
                return;
            case 3:
                InterstitialAdController adController = (InterstitialAdController) target;
                adController.animationView.cancelAnimation();
                // dismissing is set to true before dismiss() is called, so it is already true
                // while the dialog is being dismissed.
                adController.dismissing = true;
                adController.dialog.dismiss();
                return;
            case 4:
                AnimationDialog animationDialog = (AnimationDialog) target;
                animationDialog.dismiss();
                // After the dialog is dismissed, the owning activity is finished together with the
                // activities below it that share its affinity.
                animationDialog.activity.finishAffinity();
                return;
            case 5:
                ((WebFragment) target).requireHostActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            case 6:
                IconImageView iconImageView = (IconImageView) target;
                OnFieldActionListener fieldActionListener = iconImageView.clickListener;
                // Without a listener the click does nothing; a listener that is present must be an
                // AppComponentAdapter whose target is a MainActivity.
                if (fieldActionListener != null) {
                    var adapter = (AppComponentAdapter) fieldActionListener;
                    int id = iconImageView.getId();
                    var mainActivity = (MainActivity) adapter.target;
                    // The clicked view's id, not a position, becomes selectedIndex before the
                    // drawer closes.
                    mainActivity.selectedIndex = id;
                    mainActivity.drawerLayout.closeDrawers();
                    return;
                }
                return;
            case 7:
                ((com.google.android.material.datepicker.MaterialDatePicker) target).getSelection();
                throw null;
            case 8:
                ClearTextDelegate clearDelegate = (ClearTextDelegate) target;
                EditText editText = clearDelegate.editText;
                // Without an attached field nothing happens; otherwise the text is cleared in
                // place and the delegate refreshes its state, even when getText() returned null.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.refreshState();
                    return;
                }
                return;
            case 9:
                ((DropdownDelegate) target).handleClick();
                return;
            default:
                // Any kind from 10 upward, or a negative kind, toggles password masking on the
                // delegate's text field.
                PasswordToggleDelegate passwordDelegate = (PasswordToggleDelegate) target;
                TextView textView = passwordDelegate.textField;
                if (textView != null) {
                    // The cursor position is read before the transformation method changes and
                    // restored afterwards, because replacing the method can move the cursor; a
                    // negative value means there is no selection, so nothing is restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordDelegate.textField;
                    // Text masked by a PasswordTransformationMethod becomes plain when the method
                    // is cleared; any other state, including no method at all, becomes masked.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordDelegate.textField.setTransformationMethod(null);
                    } else {
                        passwordDelegate.textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.textField.setSelection(selectionEnd);
                    }
                    passwordDelegate.refreshState();
                    return;
                }
                return;
        }
    }
}
