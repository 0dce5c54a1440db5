/*
 * Runs a PIN screen in the mode given by the "STATUS" extra: VERIFY checks an entered PIN, SET
 * takes a new one, and CHANGE first asks for the current one. onCreate reads the mode and sets the
 * title, hints and option icons, and it attaches the key and PIN-complete listeners to pinView. In
 * VERIFY and CHANGE it also decodes the stored PIN into storedPin. The static helpers take the
 * activity as an argument and work on its public fields and preferences. finishWithResult reports
 * the outcome to the caller as result code 2021 when resultOk is true and 2022 otherwise.
 */
package com.torrenex.batterychargealarm.activity;

import crypto.PinEncoder;

import androidx.biometric.BiometricPrompt;

import androidx.core.content.ContextCompat;

import app.callbacks.ViewClickListener;

import app.callbacks.BackPressCallback;
import app.callbacks.MainThreadExecutor;
import app.callbacks.ModeClickListener;
import app.callbacks.NavigationClickListener;
import app.callbacks.PinOptionsClickListener;
import app.callbacks.PinResultCallback;
import app.callbacks.PinStatusCallback;

import androidx.core.view.WindowInsetsCompat;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;

import androidx.core.widget.ImageViewCompat;

import app.alerts.RingtoneUtil;

import app.ui.CustomToast;
import app.ui.misc.AppComponentAdapter;

import app.bridge2.MultiTypeHandler;

import com.google.android.material.snackbar.Snackbar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;


import android.animation.ObjectAnimator;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.flow.view.FloatingTimerView;
import com.torrenex.batterychargealarm.library.pinview.PinView;
import com.torrenex.batterychargealarm.util.GreenCode;

import androidx.activity.OnBackPressedDispatcher;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class PinActivity extends AppCompatActivity {

    public static final int DEFAULT_RESULT = 0;
    public static final int DEFAULT_ID = DEFAULT_RESULT;
    public TextView titleText, hintText, instructionText;
    public InputMethodManager inputMethodManager;
    public PinView pinView;
    public LottieAnimationView lockAnimation;
    public Vibrator vibrator;
    public final String tag = getClass().getSimpleName();
    public SettingsPrefs preferences;
    /**
     * Lock flag kept on the activity for its listeners; nothing in this class reads or changes it.
     */
    public boolean pinLocked = false;
    /**
     * mode stays "NA" when no STATUS extra arrives; storedPin is filled only by loadStoredPin.
     */
    public String enteredPin = "", storedPin, confirmPin = "", mode = "NA";
    /**
     * True only in VERIFY mode; SET and CHANGE both set it to false.
     */
    public boolean verifyMode = false;
    /**
     * isNewPinMode is true for SET and CHANGE and false otherwise; resultOk chooses the result
     * code in finishWithResult.
     */
    public Boolean isNewPinMode = false, resultOk = false;

    /**
     * Reads the decor view's root window insets and reports whether the inset type 8 is visible.
     */
    public static boolean isKeyboardVisible(PinActivity activity) {
        View rootView = activity.getWindow().getDecorView();
        WindowInsetsCompat insets = WindowInsetsCompat.toWindowInsetsCompat(rootView.getRootWindowInsets(), null);
        return insets.isVisible(8);
    }

    /**
     * Makes the PIN input unfocusable first. It then turns an empty Snackbar into a host for a
     * custom inflated layout, gives it a message, a CTA button bound to the given mode and a
     * progress bar that fills over the same duration as the snackbar. Any exception is swallowed,
     * so a failure shows nothing.
     */
    public static void showSnackbar(PinActivity activity, String msg, String mainText, int mode, int duration) {
        activity.pinView.inputField.setFocusable(false);
        try {
            // The initial duration passed here is replaced by setDuration(duration) below.
            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.LayoutPinActivity), "", -2);
            View snackbarLayout = snackbar.getView();


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            ((Snackbar.SnackbarLayout) snackbarLayout).setBackgroundColor(Color.TRANSPARENT);
            ((Snackbar.SnackbarLayout) snackbarLayout).addView(activity.getLayoutInflater().inflate(2131558529, null), params);

            ImageView logoImage = snackbarLayout.findViewById(R.id.logoImage);
            TextView message = snackbarLayout.findViewById(R.id.message);
            MaterialButton ctaButton = snackbarLayout.findViewById(R.id.ctaButton);
            MaterialButton actionButton = snackbarLayout.findViewById(R.id.actionButton);

            ImageViewCompat.setImageTintList(logoImage, null);
            actionButton.setVisibility(View.GONE);
            message.setText(msg);
            ctaButton.setText(mainText);
            ctaButton.setOnClickListener(new NavigationClickListener(activity, snackbar, mode, 1));
            logoImage.setOnClickListener(new ModeClickListener(snackbar, 1));

            LinearProgressIndicator progress = snackbarLayout.findViewById(R.id.progress);
            progress.setIndicatorColor(ContextCompat.getColor(activity.getApplicationContext(), 2131099721));
            progress.setTrackColor(Color.parseColor("#FFCCCC"));
            // With a single target value, the animator runs from the bar's current progress to
            // 100. Example: a duration of 3000 fills the bar over 3 s, decelerating toward the
            // end, as the snackbar times out.
            ObjectAnimator progressanimator = ObjectAnimator.ofInt(progress, "progress", 100);
            progressanimator.setDuration(duration);
            progressanimator.setInterpolator(new DecelerateInterpolator());
            progressanimator.start();
            // The callback receives the same mode as the CTA button, so dismissal and the button
            // act on the same case.
            snackbar.addCallback(new PinResultCallback(activity, mode));
            snackbar.setDuration(duration);
            snackbar.show();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Moves the view 10 px on x; CycleInterpolator(4) turns this into four back-and-forth swings
     * in 600 ms (150 ms each), ending at offset 0 because a whole number of sine cycles returns to
     * zero.
     */
    public static TranslateAnimation createShakeAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setDuration(600);
        animation.setFillAfter(true);
        animation.setInterpolator(new CycleInterpolator(4));
        return animation;
    }

    /**
     * Vibrates for 50 ms per key only when the "PinVib" preference is true (default false) and a
     * vibrator is present.
     */
    public static void vibrateKey(PinActivity activity) {
        if (activity.preferences.prefs.getBoolean("PinVib", false)) {
            if (activity.vibrator != null && activity.vibrator.hasVibrator()) activity.vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    /**
     * Decodes the stored PIN in three steps: PinEncoder(26) decodes the saved string, Base64 turns
     * the result into bytes, and those bytes are read as UTF-16. Any exception on the way clears
     * resultOk, closes the screen with code 2022 and shows a toast.
     */
    public final void loadStoredPin() {
        try {
            String storedPinEncryptedString1 = new PinEncoder(26).decode(preferences.getSecurePin());
            byte[] decodedPinAsBytes = Base64.decode(storedPinEncryptedString1, Base64.DEFAULT);
            storedPin = new String(decodedPinAsBytes, StandardCharsets.UTF_16);
        } catch (Exception e) {
            e.getLocalizedMessage();
            resultOk = false;
            finishWithResult();
            CustomToast.showToast(true, getApplicationContext(), "Runtime error, Try again", 0, 3);
        }
    }

    /**
     * Shows the system prompt when RingtoneUtil.isNotCharging returns true, or on API 29 and below
     * when isPattern is set and the device is secured. Otherwise it shows a toast chosen by
     * isPattern.
     */
    public final void showBiometricPrompt(boolean isFace, boolean isPattern) {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        boolean isNativeFallbackSupported = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && isPattern && keyguardManager.isDeviceSecure();
        if (RingtoneUtil.isNotCharging(getApplicationContext()) || isNativeFallbackSupported) {
            try {
                MainThreadExecutor executor = new MainThreadExecutor(0);
                PinStatusCallback promptCallback = new PinStatusCallback(this);
                BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor, promptCallback);

                // Prompt defaults
                BiometricPrompt.PromptInfo.Builder promptBuilder = new BiometricPrompt.PromptInfo.Builder();
                // Every field gets a default first, so each branch below only sets what differs
                // from it.
                promptBuilder.setTitle(null);
                promptBuilder.setSubtitle(null);
                promptBuilder.setDescription(null);
                promptBuilder.setNegativeButtonText(null);
                promptBuilder.setConfirmationRequired(true);
                promptBuilder.setDeviceCredentialAllowed(false);
                promptBuilder.setAllowedAuthenticators(0);
                promptBuilder.setTitle(getResources().getString(2131951706));
                promptBuilder.setSubtitle(getResources().getString(2131951757));
                // VERIFY gets a fixed description; the other modes use a string resource.
                promptBuilder.setDescription(mode.equals("VERIFY") ? "Required to stop alarm" : getResources().getString(2131951756));
                // The face path adds a Cancel button, skips explicit confirmation and uses 255
                // only when the "CheckFinger" preference is on and the face feature exists, else
                // 15. The non-face path uses 32768 on API 30 and above, and device credentials on
                // older versions.
                if (isFace) {
                    promptBuilder.setNegativeButtonText("Cancel");
                    promptBuilder.setConfirmationRequired(false);
                    promptBuilder.setAllowedAuthenticators(preferences.prefs.getBoolean("CheckFinger", false) && getPackageManager().hasSystemFeature("android.hardware.biometrics.face") ? 255 : 15);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    promptBuilder.setAllowedAuthenticators(32768);
                } else {
                    promptBuilder.setDeviceCredentialAllowed(true);
                }
                biometricPrompt.authenticate(promptBuilder.build());
            } catch (Resources.NotFoundException e) {
                CustomToast.showToast(false, getApplicationContext(), "Authentication is not available, contact support!", 0, 3);
            }
        } else {
            if (isPattern) {
                CustomToast.showToast(false, getApplicationContext(), "Device credentials are missing, can't proceed! ", 0, 3);
            } else CustomToast.showToast(false, getApplicationContext(), "Biometric authentication is not available", 0, 3);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlowUtil.applyThemeAndOrientation(this);
        setContentView(2131558434);

        FirebaseCrashlytics.getInstance().log(tag);
        // A missing intent or missing STATUS key leaves mode at "NA".
        if (getIntent() != null) {
            Bundle extra = getIntent().getExtras();
            if (extra != null && extra.containsKey("STATUS")) mode = extra.getString("STATUS");
        }
        // finish only schedules the close, so the rest of onCreate still runs; with "NA" the mode
        // switch below also reaches its default branch and calls finishWithResult.
        if (Objects.equals(mode, "NA")) {
            finish();
        }

        // Called when the system back button is pressed
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        BackPressCallback callback = new BackPressCallback(this, 2);
        onBackPressedDispatcher.addCallback(callback);

        preferences = new SettingsPrefs(this, 1);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // On API 31 and above the default vibrator from VibratorManager replaces the one obtained
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager =
                    (VibratorManager)
                            getSystemService(VIBRATOR_MANAGER_SERVICE);
            vibrator = vibratorManager.getDefaultVibrator();
        }
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        pinView = findViewById(R.id.pinView);
        // The keyboard is forced visible only when pinView actually takes focus.
        if (pinView.requestFocus()) getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        titleText = findViewById(R.id.title_text);
        hintText = findViewById(R.id.hint_text);
        instructionText = findViewById(R.id.instText);
        ImageView patternImg = findViewById(R.id.pattern);
        // One listener class serves all six option icons; the id, 0 to 5, picks the action.
        patternImg.setOnClickListener(new PinOptionsClickListener(this, 0));
        ImageView smsImg = findViewById(R.id.sms);
        smsImg.setOnClickListener(new PinOptionsClickListener(this, 1));
        FloatingTimerView countdownTimer = findViewById(R.id.countdownTimer);
        ImageView biometricImg = findViewById(R.id.biometricImg);
        // Hidden by default; only VERIFY can show it, further below.
        biometricImg.setVisibility(View.GONE);
        biometricImg.setOnClickListener(new PinOptionsClickListener(this, 2));
        ImageView messageImg = findViewById(R.id.messageImg);
        messageImg.setOnClickListener(new PinOptionsClickListener(this, 3));
        ImageView reminderImg = findViewById(R.id.reminderImg);
        reminderImg.setOnClickListener(new PinOptionsClickListener(this, 4));
        ImageView passImg = findViewById(R.id.passImg);
        passImg.setOnClickListener(new PinOptionsClickListener(this, 5));

        // This switch has no default, so an unknown mode keeps the layout's title and verifyMode
        // stays false.
        switch (mode) {
            case "VERIFY":
                verifyMode = true;
                titleText.setText("verify pin");
                break;
            case "SET":
                verifyMode = false;
                titleText.setText("set new pin");
                break;
            case "CHANGE":
                verifyMode = false;
                titleText.setText("change pin");
        }
        // Mode Check
        switch (mode) {
            case "VERIFY":
                isNewPinMode = false;
                patternImg.setVisibility(View.INVISIBLE);
                // The biometric icon needs both isNotCharging and the "CheckFinger" preference.
                if (RingtoneUtil.isNotCharging(getApplicationContext()) && preferences.prefs.getBoolean("CheckFinger", false))
                    biometricImg.setVisibility(View.VISIBLE);
                else biometricImg.setVisibility(View.GONE);
                instructionText.setText("Enter your PIN to verify");
                // VERIFY and CHANGE load storedPin because both compare against the current PIN;
                // SET has nothing to compare with.
                loadStoredPin();
                break;
            case "SET":
                isNewPinMode = true;
                hintText.setText("Enter new PIN");
                patternImg.setVisibility(View.VISIBLE);
                instructionText.setText("Enter a 4 digit new PIN to set");
                break;
            case "CHANGE":
                isNewPinMode = true;
                messageImg.setVisibility(View.VISIBLE);
                patternImg.setVisibility(View.VISIBLE);
                instructionText.setText("If you wish to change your PIN enter the current PIN");
                loadStoredPin();
                break;
            default:
                finishWithResult();
                CustomToast.showToast(false, getApplicationContext(), "Unknown Runtime Exception", 0, 3);
                break;
        }
        // The timer shows only for SET and CHANGE; for VERIFY and any unknown mode isNewPinMode is
        // false.
        if (!isNewPinMode) countdownTimer.setVisibility(View.GONE);
        ImageView backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(new ViewClickListener(2, this, backButton));
        // Per-key events go to MultiTypeHandler(18) and the completed PIN goes to
        // AppComponentAdapter(19).
        pinView.setOnKeyEnteredListener(new MultiTypeHandler(this, 18));
        pinView.setOnPinEnteredListener(new AppComponentAdapter(this, 19));
        // Bound at the end of onCreate and used only from onResume and onPause, which run after
        // it.
        lockAnimation = findViewById(R.id.pin_lockAnimation);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (lockAnimation.isAnimating()) lockAnimation.pauseAnimation();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The cast requires the app's Application class to be GreenCode; its adsDisabledFlag
        // selects which lock animation plays.
        boolean tierType = ((GreenCode) getApplication()).adsDisabledFlag;
        if (tierType) lockAnimation.setAnimation(2131886106);
        else lockAnimation.setAnimation(2131886107);
        lockAnimation.setRepeatCount(3);
        lockAnimation.playAnimation();
    }


    /**
     * Sends an empty data intent; the caller tells the outcome apart only by code 2021 (resultOk
     * true) or 2022.
     */
    public final void finishWithResult() {
        Intent data = new Intent();
        setResult(resultOk ? 2021 : 2022, data);
        finish();
    }
}
