/*
 * Routes taps on the PIN screen's controls by mode: a timed help sheet, an options popup menu, a
 * biometric prompt, a PIN reset sheet, a keyboard toggle, or resetting the PIN view. Every mode
 * vibrates first. The two sheets are Snackbars whose default layout is made transparent and
 * covered with an inflated custom view; each gets a one-element boolean array shared by its row
 * listeners and a PinSnackbarCallback, which refocuses the PIN input on dismissal only while the
 * flag is still true. Failures while building a sheet end the click silently.
 */
package app.callbacks;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.PinActivity;

import app.bridge.CallbackBridge;
import app.handlers.FabClickListener;
import app.ui.CustomToast;

public final class PinOptionsClickListener implements View.OnClickListener {

    public final int mode;
    public final PinActivity activity;


    public PinOptionsClickListener(PinActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                PinActivity.vibrateKey(activity);
                // The keyboard is hidden and the PIN field made unfocusable so it stays out of the
                // way while the sheet is up, until the dismissal callback calls focusInput.
                if (PinActivity.isKeyboardVisible(activity)) {
                    activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                activity.pinView.editText.setFocusable(false);
                // Starts true so a timeout leaves refocusing enabled; the hint rows set it false
                // before showing their own bar.
                boolean[] pinSnackbarData = new boolean[]{true};
                final Snackbar bottomPinBar;
                try {
                    // Snackbar.make throws when it finds no suitable parent for the given view; in
                    // that case the click ends with no sheet.
                    bottomPinBar = Snackbar.make(activity.findViewById(2131362879), "", Snackbar.LENGTH_INDEFINITE);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                    return;
                }
                Snackbar bottomBar = bottomPinBar;
                View bottomBarView = bottomBar.getView();
                try {
                    LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    // The cast assumes the Material Snackbar view is a SnackbarLayout; any failure
                    // here or in the lookups below is caught and ends the click.
                    Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) bottomBarView;
                    snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
                    View pinOptionsView = activity.getLayoutInflater().inflate(R.layout.sheet_item, null);

                    snackbarLayout.addView(pinOptionsView, paramsContent);
                    FloatingActionButton actionButton = (FloatingActionButton) snackbarLayout.findViewById(R.id.cancel_button);
                    TextView infoTextView = (TextView) snackbarLayout.findViewById(R.id.resetHint);
                    TextView changePinTextView = (TextView) snackbarLayout.findViewById(R.id.change_pin_hint);
                    TextView forgetTextView = (TextView) snackbarLayout.findViewById(R.id.forget_hint);
                    // All three hint rows and the callback share pinSnackbarData and bottomPinBar,
                    // so whichever row is tapped dismisses this same bar.
                    infoTextView.setOnClickListener(new PinHintClickListener(activity, pinSnackbarData, bottomPinBar, 0));
                    changePinTextView.setOnClickListener(new PinHintClickListener(activity, pinSnackbarData, bottomPinBar, 1));
                    forgetTextView.setOnClickListener(new PinHintClickListener(activity, pinSnackbarData, bottomPinBar, 2));

                    actionButton.setOnClickListener(new FabClickListener(1, pinSnackbarData, bottomPinBar, false));
                    bottomPinBar.addCallback(new PinSnackbarCallback(activity, pinSnackbarData, 0));

                    ProgressBar progressBar = (ProgressBar) snackbarLayout.findViewById(R.id.progress_bar);
                    // Animate progress
                    ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 100);
                    // The animator and the Snackbar both use 10000 ms, so the bar reaches 100 as
                    // the sheet times out; setDuration overrides the LENGTH_INDEFINITE passed to
                    // make.
                    progressAnimator.setDuration(10000);
                    progressAnimator.setInterpolator(new DecelerateInterpolator());
                    progressAnimator.start();
                    bottomPinBar.setDuration(10000);
                    bottomPinBar.show();

                } catch (Exception e) {
                    e.getLocalizedMessage();
                    return;
                }
                break;
            case 1:
                PinActivity.vibrateKey(activity);
                if (PinActivity.isKeyboardVisible(activity)) {
                    activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // The popup is built on a themed wrapper so the menu takes the popup style rather
                // than the activity theme.
                ContextThemeWrapper wrapper = new ContextThemeWrapper(activity, R.style.Theme_BatteryChargeAlarm_Popup);

                // popupState keeps the anchor in b, the MenuBuilder in a, the MenuPopupHelper in c
                // and an l1.l_2 built from the activity in d; CallbackBridge in mode 24 receives
                // the menu callbacks with that state.
                l1.n_2 popupState = new l1.n_2();
                popupState.b = view;
                popupState.a = new MenuBuilder(wrapper);
                ((MenuBuilder) popupState.a).setCallback(new CallbackBridge(popupState, 24));

                popupState.c = new MenuPopupHelper(wrapper, (MenuBuilder) popupState.a, view, false, R.attr.popupMenuStyle, 0);
                ((MenuPopupHelper) popupState.c).setGravity(0);
                ((MenuPopupHelper) popupState.c).setOnDismissListener(null);

                SupportMenuInflater menuInflater = new SupportMenuInflater(wrapper);
                MenuBuilder sharedMenu = (MenuBuilder) popupState.a;
                menuInflater.inflate(R.menu.pin_menu_options, sharedMenu);
                // The first menu item mirrors the PinVib preference, unchecked when unset.
                sharedMenu.getItem(0).setChecked(activity.preferences.prefs.getBoolean("PinVib", false));

                popupState.d = new l1.l_2(activity, 21);
                MenuPopupHelper helper = (MenuPopupHelper) popupState.c;
                // The popup is shown only when isShowing() returns false. A null anchor throws instead of
                // showing.
                if (!helper.isShowing()) {
                    if (view == null) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    helper.tryShow();
                }
                break;
            case 2:
                PinActivity.vibrateKey(activity);
                activity.showBiometricPrompt(true, false);
                break;
            case 3:
                PinActivity.vibrateKey(activity);
                // The reset sheet opens only after a PIN has been set (the stored PIN differs from
                // the default) and outside VERIFY mode; each guard ends with a toast.
                if (activity.preferences.getPin().equals(activity.preferences.getDefaultPin())) {
                    CustomToast.showToast(false, activity.getApplicationContext(), "Before proceeding, kindly set the PIN first", Toast.LENGTH_SHORT, 5);
                    return;
                }
                if (activity.mode.equals("VERIFY")) {
                    CustomToast.showToast(false, activity.getApplicationContext(), "This option is currently unavailable in PIN verification mode", Toast.LENGTH_SHORT, 3);
                    return;
                }
                if (PinActivity.isKeyboardVisible(activity)) {
                    activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                activity.pinView.editText.setFocusable(false);
                // Shared by the Biometric and Password rows, the reset button and the dismissal
                // callback.
                boolean[] pinAndPasswordData = new boolean[]{true};
                final Snackbar bottomPass;
                try {
                    bottomPass = Snackbar.make(activity.findViewById(2131362879), "", Snackbar.LENGTH_INDEFINITE);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                    return;
                }
                Snackbar passBar = bottomPass;
                View passBarView = passBar.getView();
                try {

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    final Snackbar.SnackbarLayout snackbarLayout2 = (Snackbar.SnackbarLayout) passBarView;
                    snackbarLayout2.setBackgroundColor(Color.TRANSPARENT);
                    View passwordView = activity.getLayoutInflater().inflate(R.layout.pass_word_options_bottom, null);
                    snackbarLayout2.addView(passwordView, params);
                    ImageView resetPin = (ImageView) snackbarLayout2.findViewById(R.id.reset_pin);
                    TextView info = (TextView) snackbarLayout2.findViewById(R.id.info);
                    ImageViewCompat.setImageTintList(resetPin, null);
                    LinearLayout fingerPrintLayout = (LinearLayout) snackbarLayout2.findViewById(R.id.fingerprint);
                    LinearLayout phoneLayout = (LinearLayout) snackbarLayout2.findViewById(R.id.phone_pass);
                    ImageView fingerPrintIcon = (ImageView) snackbarLayout2.findViewById(R.id.fingerprint_icon);
                    ImageView phoneIcon = (ImageView) snackbarLayout2.findViewById(R.id.phone_pass_icon);
                    TextView fingerPrintText = (TextView) snackbarLayout2.findViewById(R.id.fingerprint_text);
                    TextView phoneText = (TextView) snackbarLayout2.findViewById(R.id.phone_pass_text);

                    fingerPrintIcon.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.fingerprint));
                    phoneIcon.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.password));
                    fingerPrintIcon.setPadding(6, 6, 6, 6);
                    // setPadding takes raw pixels, not dp.
                    phoneIcon.setPadding(8, 8, 8, 8);

                    fingerPrintText.setText("Biometric");
                    phoneText.setText("Password");
                    info.setText("To reset pin, verify with phone password / fingerprint credentials or delete and reinstall the app");
                    fingerPrintLayout.setOnClickListener(new PinHintClickListener(activity, pinAndPasswordData, bottomPass, 3));
                    phoneLayout.setOnClickListener(new PinHintClickListener(activity, pinAndPasswordData, bottomPass, 4));
                    // The reset button uses ActionClickListener mode 0, which sets the flag true
                    // before dismissing, so the PIN field regains focus; the two credential rows
                    // clear it instead.
                    resetPin.setOnClickListener(new ActionClickListener(0, pinAndPasswordData, passBar));
                    passBar.addCallback(new PinSnackbarCallback(activity, pinAndPasswordData, 1));

                    LinearProgressIndicator progress = (LinearProgressIndicator) snackbarLayout2.findViewById(R.id.progress);
                    // Unlike the help sheet, this bar keeps LENGTH_INDEFINITE and has no timeout,
                    // so it stays until a row or the reset button dismisses it.
                    progress.setIndeterminate(true);
                    progress.setIndicatorColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.subheading));
                    progress.setTrackColor(Color.parseColor("#FFCCCC"));
                    passBar.show();


                } catch (Exception e) {
                    e.getLocalizedMessage();
                    return;
                }
                break;
            case 4:
                PinActivity.vibrateKey(activity);
                // Toggles the soft keyboard: hides it when shown, otherwise focuses the PIN field.
                if (PinActivity.isKeyboardVisible(activity)) {
                    activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    return;
                } else {
                    activity.pinView.focusInput();
                    return;
                }
            default:
                PinActivity.vibrateKey(activity);
                activity.pinView.resetInput();
                break;
        }
    }
}
