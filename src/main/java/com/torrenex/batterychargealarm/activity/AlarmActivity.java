/*
 * Shows the alarm screen once the battery service has raised an alarm. It picks a reason label and
 * icon from BatteryAppService.lastBatteryLevel and switches between a triggered look (red status,
 * blinking text, looping Lottie animations) and a reset look. onCreate binds the views, builds the
 * blink and the Lottie listeners, then calls refreshState; onNewIntent calls refreshState again so
 * a running instance picks up a new reason. resetAlarm sets isReset, broadcasts "alarmReset"
 * inside the app, redraws the reset look and plays the reset animation. onResume and onPause read
 * isReset to decide whether the blink runs or is cleared.
 */
package com.torrenex.batterychargealarm.activity;

import app.callbacks.DismissCallback;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import app.callbacks.AlarmTintProvider;
import app.callbacks.ActivityClickListener;
import app.callbacks.AnimationListener;
import app.callbacks.BackPressCallback;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.core.widget.TextViewCompat;

import com.airbnb.lottie.model.KeyPath;

import com.airbnb.lottie.LottieProperty;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.flow.view.DrawableTextView;
import com.torrenex.batterychargealarm.service.BatteryAppService;

import androidx.activity.OnBackPressedDispatcher;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.AppCompatActivity;

public class AlarmActivity extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_MODE = DEFAULT_STATE;
    public TextView statusText, subtitleText;
    public DrawableTextView reasonText;
    public ImageView iconView;
    public LottieAnimationView topAnimation, bottomAnimation;
    /**
     * Theme colour from FlowUtil.getThemeColor, used for the status text and its icon tint in the
     * reset look; refreshState reads it, so it must be set before the first refreshState call.
     */
    public int accentColor;
    public AlphaAnimation blinkAnimation;
    public final String tag = getClass().getSimpleName();
    public SettingsPrefs preferences;
    /**
     * Starts false and is only ever set to TRUE, by resetAlarm, so unboxing it in the ternaries
     * and if-tests never meets null.
     */
    public Boolean isReset = Boolean.FALSE;
    /**
     * Created lazily by playAnimation and reused, so the same instance can be removed before it is
     * added again.
     */
    private AnimationListener resetListener;
    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity reaches STARTED; results go to AlarmTintProvider with id 0.
     */
    public final ActivityResultLauncher pinLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AlarmTintProvider(this, 0));

    /**
     * Sets the reason line from the last alarm code, then sets the status, icon tint and subtitle
     * from isReset; it is safe to call repeatedly because every branch overwrites text and
     * drawable.
     */
    public final void refreshState() {
        switch (BatteryAppService.lastBatteryLevel) {
            // Code 0 reads the sticky ACTION_BATTERY_CHANGED intent: registering a null receiver
            // registers nothing and returns the latest sticky broadcast, or null if there is none.
            case 0:
                Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                if (batteryStatus != null) {
                    int rawLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

                    // Example: level 85 with scale 100 gives 85.0, shown as "over 85%"; level 45
                    // with scale 50 gives 90.
                    float percentage = (float) (rawLevel * 100) / scale;
                    int percentageInt = (int) percentage;
                    reasonText.setText("Battery is charging over " + percentageInt + "%");
                } else reasonText.setText("Battery is over charging!");
                reasonText.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(getApplicationContext(), 2131230884), null, null, null);
                break;
            case 1:
                reasonText.setText("Device motion detected");
                reasonText.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(getApplicationContext(), 2131231340), null, null, null);
                break;
            case 2:
                reasonText.setText("Device flipped");
                reasonText.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(getApplicationContext(), 2131231339), null, null, null);
                break;
            case 3:
                reasonText.setText("Charger disconnected");
                reasonText.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(getApplicationContext(), 2131230882), null, null, null);
                break;
            // Any code other than 0 to 3 falls here with a generic label.
            default:
                reasonText.setText("Unusual Detection");
                reasonText.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(getApplicationContext(), 2131231308), null, null, null);
                break;
        }

        // Reset shows the accent colour and reset strings; the triggered state shows red and the
        // alarm strings.
        statusText.setText(getString(isReset ? 2131952303 : 2131952302));
        statusText.setTextColor(isReset ? accentColor : Color.RED);
        statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(isReset ? ContextCompat.getDrawable(getApplicationContext(), 2131231188) : ContextCompat.getDrawable(getApplicationContext(), 2131230889), null, null, null);
        TextViewCompat.setCompoundDrawableTintList(statusText, isReset ? ColorStateList.valueOf(accentColor) : ColorStateList.valueOf(Color.RED));
        subtitleText.setText(getString(isReset ? 2131952462 : 2131952304));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlowUtil.applyThemeAndOrientation(this);
        setContentView(2131558429);

        FirebaseCrashlytics.getInstance().log(tag);

        preferences = new SettingsPrefs(this, 1);
        statusText = findViewById(R.id.statusText);
        subtitleText = findViewById(R.id.subtitleText);
        reasonText = findViewById(R.id.reasonText);
        topAnimation = findViewById(R.id.alarm_lottie_blinker);
        bottomAnimation = findViewById(R.id.alarm_lottie_static);
        iconView = findViewById(R.id.imageView);
        // Fades from 0.8 to 0 alpha in one second; five repeats in REVERSE mode give six
        // one-second passes that alternate fading out and back in.
        blinkAnimation = new AlphaAnimation(0.8f, 0.0f);
        blinkAnimation.setDuration(1000);
        blinkAnimation.setInterpolator(new LinearInterpolator());
        blinkAnimation.setRepeatCount(5);
        blinkAnimation.setRepeatMode(Animation.REVERSE);

        // Called when the system back button is pressed
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // The callback is added to the dispatcher, so back presses go to BackPressCallback with id
        // 0 instead of the default finish.
        BackPressCallback callback = new BackPressCallback(this, 0);
        onBackPressedDispatcher.addCallback(callback);

        accentColor = FlowUtil.getThemeColor(this);
        topAnimation.setRepeatCount(3);
        topAnimation.setAnimation(2131886085);
        // The "**" key path matches every layer, so the tint provider colours the whole top
        // animation.
        topAnimation.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new AlarmTintProvider(this, 1));
        topAnimation.addAnimatorListener(new AnimationListener(this, 0));
        bottomAnimation.setRepeatCount(3);
        bottomAnimation.addAnimatorListener(new AnimationListener(this, 1));
        iconView.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        iconView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131231203));
        iconView.setOnClickListener(new ActivityClickListener(this, 0));

        // Draws the initial reason and status before the first onResume starts the animations.
        refreshState();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Finishes this activity together with all activities below it in the task that share its
        // affinity.
        ActivityCompat.finishAffinity(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the texts are refreshed here; animations are left to onResume, which follows a new
        // intent.
        refreshState();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The triggered state restarts both Lottie views and blinks the texts; the reset state
        // stops the blink and replays the reset animation.
        if (!isReset) {
            // Alarm triggered state
            if (topAnimation != null) topAnimation.playAnimation();
            if (bottomAnimation != null) bottomAnimation.playAnimation();
            // One AlphaAnimation instance drives both text views, so they blink in step.
            statusText.startAnimation(blinkAnimation);
            subtitleText.startAnimation(blinkAnimation);
        } else {
            // Alarm reset state
            statusText.clearAnimation();
            subtitleText.clearAnimation();
            playAnimation();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Lottie playback pauses in both states, but the blink is cleared only after a reset; the
        // triggered blink is restarted by onResume.
        if (topAnimation != null) topAnimation.pauseAnimation();
        if (bottomAnimation != null) bottomAnimation.pauseAnimation();
        // Alarm reset state
        if (isReset) {
            statusText.clearAnimation();
            subtitleText.clearAnimation();
        }
    }

    /**
     * Switches the top view to the reset animation with a fixed 112 px padding and
     * DismissCallback(12) as its colour filter. The previous run is cancelled first, so the switch
     * does not happen mid-playback.
     */
    public final void playAnimation() {

        if (topAnimation == null) return;
        topAnimation.setPadding(112, 112, 112, 112);
        topAnimation.cancelAnimation();
        topAnimation.setRepeatCount(3);
        topAnimation.setAnimation(2131886086);
        topAnimation.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new DismissCallback(12));
        // Removing before adding keeps a single copy of the listener attached, even when both
        // resetAlarm and onResume call this method.
        if (resetListener == null) resetListener = new AnimationListener(this, 2);
        topAnimation.removeAnimatorListener(resetListener);
        topAnimation.addAnimatorListener(resetListener);
        topAnimation.playAnimation();
    }

    /**
     * Moves the screen into the reset look; refreshState and onResume then keep that look because
     * isReset stays true.
     */
    public final void resetAlarm() {
        isReset = Boolean.TRUE;
        reasonText.setVisibility(View.GONE);

        // setPackage limits delivery of the "alarmReset" broadcast to receivers in this app.
        Intent serviceIntent = new Intent("ACTION_BATTERY_SERVICE_RECEIVER");
        serviceIntent.putExtra("ACTION_ID", "alarmReset");
        serviceIntent.setPackage(getPackageName());
        getApplicationContext().sendBroadcast(serviceIntent);

        statusText.clearAnimation();
        subtitleText.clearAnimation();
        ((ImageView) findViewById(R.id.instIcon)).setVisibility(View.GONE);

        // The same values as the reset branch of refreshState, applied directly so the screen
        // changes without re-reading the alarm code.
        statusText.setText(getString(2131952303));
        statusText.setTextColor(accentColor);
        statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(getApplicationContext(), 2131231188), null, null, null);
        TextViewCompat.setCompoundDrawableTintList(statusText, ColorStateList.valueOf(accentColor));
        subtitleText.setText(getString(2131952462));
        iconView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131231161));
        // From now on the bottom animation is tinted through AlarmTintProvider with id 2.
        bottomAnimation.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new AlarmTintProvider(this, 2));

        playAnimation();
    }
}
