/*
 * Runs the app's main battery screen. It reads the sticky battery broadcast and BatteryManager,
 * shows level, voltage, temperature, current and plug type, and recolors the window, drawer header
 * and gauges by charging state and level. onCreate binds views, reads two SettingsPrefs stores and
 * wires listeners. onResume consumes app-wide flags on GreenCode, registers batteryListener and
 * calls updateBatteryStatus; onPostResume and onPause start and stop the delayed refreshTask on
 * mainHandler. A bottom sheet shows one battery detail at a time, chosen by infoType, filled by
 * updateDetailCard and blanked by clearDetailCard, while the theft toggle keeps its state in a
 * GreenCode field that updateTheftTint reads.
 */
package com.torrenex.batterychargealarm.activity;

import com.google.android.ump.ConsentRequestParameters.Builder;

import com.google.android.ump.ConsentRequestParameters;

import app.callbacks.DismissCallback;

import app.gestures.CardTouchListener;

import androidx.constraintlayout.widget.ConstraintSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.graphics.ColorUtils;

import app.transition.TransitionHelper;

import tasks.LayoutTask;

import androidx.core.widget.TextViewCompat;

import androidx.core.widget.ImageViewCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.AppCompatActivity;

import app.database.NotyDbHelper;

import app.runner.TaskRunnable;

import app.runnable.ActionRunnable;

import app.callbacks.AlarmToggleClickListener;
import app.callbacks.BackPressCallback;
import app.callbacks.CompositeListener;
import app.callbacks.GestureListener;
import app.callbacks.MainActivityHolder;
import app.callbacks.MainClickListener;
import app.callbacks.MainFailureHandler;
import app.callbacks.MainLongClickListener;
import app.callbacks.MainStartupTask;
import app.callbacks.ModeClickListener;
import app.callbacks.NavigationClickListener;
import app.callbacks.NavigationListener;
import app.callbacks.SheetStateCallback;

import app.alerts.RingtoneUtil;

import app.bridge2.MultiTypeHandler;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;

import app.ui.ColorUpdater;

import app.ui.misc.AppComponentAdapter;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import app.concurrent.PrefsHelper;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.ump.ConsentInformation;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.torrenex.batterychargealarm.flow.view.DrawableTextView;
import com.torrenex.batterychargealarm.flow.view.IconImageView;
import com.torrenex.batterychargealarm.flow.view.MovableFloatingActionButton;
import com.torrenex.batterychargealarm.flow.view.ShapeLayout;
import com.torrenex.batterychargealarm.library.batterymeter.BatteryMeterView;
import com.torrenex.batterychargealarm.library.threecolorindicator.ThreeColorIndicator;
import com.torrenex.batterychargealarm.service.BatteryAppService;
import com.torrenex.batterychargealarm.util.GreenCode;
import com.torrenex.batterychargealarm.view.CircleProgressBar;
import com.torrenex.batterychargealarm.view.FloatWaveView;
import com.torrenex.batterychargealarm.view.WaveLoadingView;

import java.util.ArrayList;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public DrawerLayout drawerLayout;
    public IconImageView notificationIcon;
    public RelativeLayout headerLayout;
    public IntentFilter intentFilter;
    public BatteryManager batteryManager;
    public LinearLayout alarmLayout;
    public LinearLayout theftLayout;
    public ImageView alarmIcon;
    public int accentColor;
    public ImageView theftIcon;
    public int secondaryTextColor;
    public TextView alarmText;
    public int tertiaryTextColor;
    public TextView theftText;
    public BottomSheetBehavior detailSheet;
    public TextView percentText;
    public ImageView detailIcon;
    public BatteryMeterView batteryMeter;
    public ImageView chargingIcon;
    public CircleProgressBar progressBar;
    public ImageView fullIcon;
    public WaveLoadingView waveView;
    public ImageView acIcon;
    public FloatWaveView floatWave;
    public ImageView usbIcon;
    public FrameLayout chargingOverlay;
    public ImageView dockIcon;
    public ShapeLayout shapeLayout;
    public ImageView wirelessIcon;
    public ConstraintLayout topLayout;
    public ImageView unknownIcon;
    public ConstraintLayout backgroundLayout;
    public TextView detailTitle;
    public ConstraintLayout percentLayout;
    public TextView detailValue;
    public DrawableTextView temperatureView;
    public TextView detailDescription;
    public DrawableTextView voltageView;
    public TextView detailNote;
    public DrawableTextView statusView;
    public LinearLayout extraRow;
    public DrawableTextView currentView;
    public ThreeColorIndicator rangeIndicator;
    public DrawableTextView chargeTypeView;
    public GestureDetector gestureDetector;
    /**
     * Key of the detail shown in the bottom sheet, such as "Temp" or "Amp"; updateDetailCard
     * switches on it, and a switch on a null String throws, so it must be set before that runs.
     */
    public String infoType;
    public BottomNavigationView bottomNav;
    /**
     * Two stores built in onCreate with selectors 0 and 1: preferences holds keys such as DemoOne,
     * ConsentStatus, AppNotyShow, NotySize and ScreenWidth, while settings holds colors, detection
     * modes, BatteryType and the row tint switch.
     */
    public SettingsPrefs preferences;
    public SettingsPrefs settings;
    /**
     * Created and shown only on first run, while DemoOne is still false.
     */
    public ColorUpdater loadingDialog;
    /**
     * Percent computed in updateBatteryStatus as level over scale times 100, truncated by the int
     * cast.
     */
    public int batteryLevel;
    public int themeColor;
    /**
     * The current theme color blended 20% toward black, set on each recolor; the gauges use it and
     * updateDetailCard tints detailIcon with it, so the icon follows the last recolor.
     */
    public int chargeColor;
    public MovableFloatingActionButton floatingButton;
    /**
     * Millivolts from EXTRA_VOLTAGE, 0 when the extra is absent.
     */
    public int voltageMv;
    /**
     * Loaded from NotyDbHelper only when the floating button is enabled; otherwise it stays null.
     */
    public ArrayList notifications;
    /**
     * Target color of the last recolor; the window, background and header all animate toward it.
     */
    public int statusBarColor;
    public BottomSheetBehavior sheetBehavior;
    public ImageView stateIcon;
    public Button actionButton;
    public TextView titleText;
    /**
     * Degrees Celsius derived from EXTRA_TEMPERATURE in updateBatteryStatus.
     */
    public double temperatureCelsius;
    public TextView messageText;
    public TextView bodyText;
    public int primaryTextColor;
    public TextView footerText;
    public LottieAnimationView animationView;
    /**
     * Simple class name, logged to Crashlytics at the start of onCreate.
     */
    public final String logTag = getClass().getSimpleName();
    /**
     * Boxed premium flag, FALSE until onCreate reads it from GreenCode; tests such as the one in
     * finishDemo unbox it.
     */
    public Boolean premium = Boolean.FALSE;
    /**
     * Theme mode captured in onCreate; onResume compares it with the current mode to decide on
     * recreating.
     */
    public int themeAtCreate = 0;
    /**
     * showSupportState treats only "0" as unsupported; any other value, including this default,
     * shows the update screen.
     */
    public String supportStatus = "-1";
    /**
     * Shown in the update message as "Version " followed by this value.
     */
    public String versionName = "NA";
    /**
     * Launchers are registered as field initializers, during construction, because the Activity
     * Result API requires registration before the activity reaches STARTED.
     */
    public final ActivityResultLauncher batteryLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new MainFailureHandler(this, 0));
    public int selectedIndex = 0;
    /**
     * One instance is attached to all eleven drawer text items in onCreate; the alarm and theft
     * rows and the sheet's done button get their own instances of this class with other kinds.
     */
    public final AlarmToggleClickListener sectionClickListener = new AlarmToggleClickListener(this, 2);
    /**
     * One instance shared by the seven drawer icons, notificationIcon among them.
     */
    public final AppComponentAdapter iconClickListener = new AppComponentAdapter(this, 18);
    public final ActivityResultLauncher settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DismissCallback(13));
    /**
     * True until the first onResume, which clears the bottom navigation selection once more.
     */
    public boolean firstResume;
    // Set by the bottom-navigation handler (TaggedHolder kind 5): true when an item other than the drawer was tapped.
    public boolean navigatedAway;
    /**
     * Kept only when the bottom navigation's layout params are CoordinatorLayout params holding a
     * HideBottomViewOnScrollBehavior; null otherwise.
     */
    public HideBottomViewOnScrollBehavior hideOnScrollBehavior;
    /**
     * Added to GreenCode's listeners in onResume and removed in onPause, so it is registered only
     * between those two calls.
     */
    public final MainActivityHolder batteryListener;
    /**
     * Charging state seen by the last recolor, 1 for charging and 0 for not.
     */
    public int lastChargingState;
    public boolean charging;
    /**
     * Set by onResume when reservedFlagSecond asks for new colors; the next recolor clears it.
     */
    public boolean forceRefresh;
    public boolean colorApplied;
    /**
     * Neutral tint for unselected icons in the detail card; onCreate replaces this starting value
     * for theme modes 0 and 1, so it survives only for other modes.
     */
    public int contrastColor;
    /**
     * Bound to the main looper, so refreshTask always runs on the UI thread.
     */
    public final Handler mainHandler;
    /**
     * Posted with a 3000 ms delay by onPostResume and by the Amp detail, and removed in onPause
     * and onResume; onPostResume checks hasCallbacks and the Amp branch removes before posting, so
     * at most one run is pending.
     */
    public final TaskRunnable refreshTask;
    // Tour targets (ActionRunnable kind 16) under their tour names: the status area, the two alarm
    // icons, and whether the floating AD timer is hidden (it is for ad-free users).
    public ConstraintLayout statusLayout;
    public ImageView chargeAlarmIcon;
    public ImageView theftAlarmIcon;
    public boolean hideFloatingTimer;

    /**
     * Sets start values before onCreate; lastChargingState -1 matches neither 0 nor 1, so the
     * first battery pass always recolors.
     */
    public MainActivity() {
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainFailureHandler(this, 1));
        firstResume = true;
        hideOnScrollBehavior = null;
        batteryListener = new MainActivityHolder(this);
        lastChargingState = -1;
        charging = false;
        forceRefresh = false;
        colorApplied = false;
        contrastColor = -16776961;
        mainHandler = new Handler(Looper.getMainLooper());
        refreshTask = new TaskRunnable(this, 6);
    }

    /**
     * Turns the theft alarm on when b is true and off otherwise. With none of motion, flip or
     * charger detection enabled it only shows the snackbar and changes nothing. Otherwise it
     * stores the state in GreenCode.appOpenShown, sends alarmTheftOn or alarmTheftOff under the
     * ACTION_BATTERY_SERVICE_RECEIVER action, and repaints the theft row.
     */
    public static void setTheftAlarm(MainActivity activity, boolean b) {
        if (!activity.settings.getMotionDetect() && !activity.settings.getFlipDetect() && !activity.settings.getChargerDetect()) {
            // The 2 is the same value openSwitchSettings maps to the theft action; showSnackbar
            // passes it to the SHOW button's listener.
            activity.showSnackbar(2, "Anti Theft Alarm is not selected. Click show -> Below Anti Theft Alarm -> Select at least one of Motion, Flip or Charger detection mode");
        } else if (b) {
            GreenCode application = (GreenCode) activity.getApplication();
            // The flag is set before updateTheftTint runs, because that method reads it to choose
            // the highlight color.
            application.appOpenShown = true;
            Intent intent1 = new Intent("ACTION_BATTERY_SERVICE_RECEIVER");
            intent1.putExtra("ACTION_ID", "alarmTheftOn");
            // setPackage makes the broadcast explicit to this app, so only its own receivers get
            // it.
            intent1.setPackage(activity.getPackageName());
            activity.getApplicationContext().sendBroadcast(intent1);

            activity.updateTheftTint();

        } else {
            GreenCode application = (GreenCode) activity.getApplication();
            application.appOpenShown = false;
            Intent intent1 = new Intent("ACTION_BATTERY_SERVICE_RECEIVER");
            intent1.putExtra("ACTION_ID", "alarmTheftOff");
            intent1.setPackage(activity.getPackageName());
            activity.getApplicationContext().sendBroadcast(intent1);
            activity.updateTheftTint();
        }

    }

    /**
     * Ends the first-run demo: DemoOne true stops onCreate from showing the loading dialog and
     * posting the tour again. For non-premium users it also zeroes the ad timer view and stored
     * app use time, stamps GreenCode.lastAdActivityTime with the current time, and sends
     * Ft_Receiver_Restart restricted to this app's package.
     */
    public static void finishDemo(MainActivity activity) {
        PrefsHelper.putBoolean(activity.preferences.prefs, "DemoOne", true);


        if (!(activity.premium)) {
            activity.preferences.setAdsTimerView(0);
            activity.preferences.setAppTimeUse(0L);
            GreenCode.lastAdActivityTime = System.currentTimeMillis();


            Intent intent = new Intent("Ft_Receiver_Restart");

            intent.setPackage(activity.getApplicationContext().getPackageName());
            activity.sendBroadcast(intent);
        }
    }

    /**
     * Reads the battery snapshot, refreshes the stat rows and gauges, and recolors only when the
     * gate below allows it. It needs intentFilter, batteryManager and the views bound in onCreate;
     * onResume calls it after they exist. Any exception, such as a malformed color string from
     * settings, ends the pass in the catch at the bottom, leaving the views partly updated.
     */
    public final void updateBatteryStatus() {

        try {
            // registerReceiver with a null receiver registers nothing and returns the last sticky
            // ACTION_BATTERY_CHANGED intent, or null if there is none, in which case the whole
            // update is skipped.
            Intent batteryIntent = registerReceiver(null, intentFilter);

            if (batteryIntent != null) {
                int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Percent of scale, truncated by the cast: level 57 of scale 100 gives 57, and
                // level 3 of scale 4 gives 75.
                batteryLevel = (int) ((level / (float) scale) * 100);
                int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // FULL counts as charging, so a full battery on the charger keeps the charging
                // colors and the time estimate.
                charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;


                // Plug source, read on every pass but shown only by the charging branch of the
                // recolor.
                int chargingType = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

                String batteryType = "Unknown";

                voltageMv = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                int temp = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                long regurredCurrent = Math.abs(batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW));

                // The platform reports temperature in tenths of a degree Celsius, so 312 becomes
                // 31.2.
                temperatureCelsius = temp / 10.0;
                double units = Math.pow(10, -6);

                batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                long rawCurrent = batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
                int rawCurrent2 = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);

                temperatureView.setText(temperatureCelsius + " °C");
                voltageView.setText(voltageMv + " mV");
                // formatCurrent reads the current itself and takes its sign from the charging
                // field refreshed just above.
                currentView.setText(formatCurrent());
                // The same percent feeds the progress bar, the meter and the wave view;
                // updateBatteryVisibility decides which of them is visible, so all are kept
                // current.
                progressBar.setProgress(batteryLevel);
                batteryMeter.setChargeLevel(batteryLevel);
                percentText.setText(batteryLevel + "%");
                waveView.setProgressValue(batteryLevel);
                waveView.setCenterTitle(String.valueOf(batteryLevel) + "%");
                BatteryManager manager = batteryManager;
                int bat = manager != null ? manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW) : 0;

                batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
                Objects.toString(currentView.getText());
                formatCurrent();

                // Only an expanded detail sheet is refreshed live. Amp is skipped here, because
                // the Amp branch of updateDetailCard reschedules refreshTask every time it runs.
                if (detailSheet != null) {

                    if (detailSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        if (!infoType.equals("Amp")) {
                            updateDetailCard();
                        }
                    }


                }

                // Runs on every charging pass, not only on recolors. computeChargeTimeRemaining
                // gives milliseconds, or -1 when no estimate is available, and formatDuration
                // receives whichever it returns.
                if (charging) {
                    colorApplied = false;
                    statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(MainActivity.this, 2131231356), null, null);
                    statusView.setText(RingtoneUtil.formatDuration(batteryManager.computeChargeTimeRemaining()));

                }


                // Recolor gate. It runs on the first call, since lastChargingState starts at -1.
                // It also runs whenever charging flips, when onResume has set forceRefresh, or
                // while discharging at 15% or less with colorApplied still false. Only a recolor
                // that applies the low colors sets colorApplied; other recolors and charging
                // passes above clear it.
                int currentState = charging ? 1 : 0;

                // Check if state or battery level crosses 15% to update UI colors appropriately
                if ((currentState != lastChargingState) || (!charging && batteryLevel <= 15 && !colorApplied) || forceRefresh) {
                    lastChargingState = currentState;
                    colorApplied = !charging && batteryLevel <= 15;
                    forceRefresh = false;

                    // Initial color sync
                    int statusBarColorFrom = getWindow().getStatusBarColor();
                    // statusBarColorFrom, read just above, is the window's color before any
                    // animation starts, so the window, background and header all animate from the
                    // same color.
                    statusBarColor = Color.parseColor(settings.getChargeBatteryColor());

                    if (charging) {
                        // --- CHARGING STATE ---
                        statusBarColor = Color.parseColor(settings.getChargeBatteryColor());
                        ObjectAnimator.ofArgb(getWindow(), "statusBarColor", statusBarColorFrom, statusBarColor).start();
                        batteryMeter.setCharging(true);
                        // Blends the chosen color 20% toward black for the gauges: pure green
                        // FF00FF00 becomes FF00CC00, each channel multiplied by 0.8.
                        chargeColor = ColorUtils.blendARGB(Color.parseColor(settings.getChargeBatteryColor()), Color.BLACK, 0.2f);
                        batteryMeter.setChargingColor(chargeColor);
                        progressBar.setForeColor(chargeColor);
                        waveView.setWaveColor(chargeColor);

                        // ArgbEvaluator interpolates each channel separately, so the background
                        // fades smoothly instead of passing through unrelated colors.
                        ObjectAnimator elementAnimator = ObjectAnimator.ofObject(backgroundLayout, "backgroundColor", new ArgbEvaluator(), statusBarColorFrom, statusBarColor);
                        elementAnimator.start();

                        // Each known plug type sets its own icon and a label that starts with a
                        // space; any other value becomes " Na".
                        switch (chargingType) {
                            case BatteryManager.BATTERY_PLUGGED_AC:
                                batteryType = "Ac";
                                chargeTypeView.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(MainActivity.this, 2131230870), null, null, null);
                                chargeTypeView.setText(" " + batteryType);
                                break;
                            case BatteryManager.BATTERY_PLUGGED_USB:
                                batteryType = "Usb";
                                chargeTypeView.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(MainActivity.this, 2131230871), null, null, null);
                                chargeTypeView.setText(" " + batteryType);
                                break;
                            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                                batteryType = "Wireless";
                                chargeTypeView.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(MainActivity.this, 2131230872), null, null, null);
                                chargeTypeView.setText(" " + batteryType);
                                break;
                            case BatteryManager.BATTERY_PLUGGED_DOCK:
                                batteryType = "Dock";
                                chargeTypeView.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(MainActivity.this, 2131231298), null, null, null);
                                chargeTypeView.setText(" " + batteryType);
                                break;
                            default:
                                chargeTypeView.setText(" " + "Na");
                                break;
                        }
                        // The label is trimmed before comparing because every label starts with a
                        // space; INVISIBLE rather than GONE keeps the slot, so the neighbouring
                        // rows do not shift.
                        if (chargeTypeView.getText().toString().trim().equals("Na")) {
                            chargeTypeView.setVisibility(View.INVISIBLE);
                        } else {
                            chargeTypeView.setVisibility(View.VISIBLE);
                        }
                        chargingOverlay.setVisibility(View.VISIBLE); // Show foreground/overlay
                        FrameLayout.LayoutParams waveParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                        );
                        waveParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // Pin the float wave effect at the bottom center
                        // Every charging recolor gives the float wave a new listener holding
                        // freshly built bottom-center params.
                        floatWave.setOnWaveAnimationListener(new CompositeListener(1, MainActivity.this, waveParams));
                    } else {
                        // --- NON-CHARGING / DISCHARGING STATE ---
                        statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(MainActivity.this, 2131231357), null, null);
                        // Each listed health constant has its own string resource; any other
                        // value, including the -1 default when the extra is missing, uses the last
                        // one.
                        int health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
                        statusView.setText(health == BatteryManager.BATTERY_HEALTH_GOOD ? getString(2131951951)
                                : health == BatteryManager.BATTERY_HEALTH_OVERHEAT ? getString(2131951952)
                                : health == BatteryManager.BATTERY_HEALTH_DEAD ? getString(2131951950)
                                : health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE ? getString(2131951953)
                                : health == BatteryManager.BATTERY_HEALTH_COLD ? getString(2131951949)
                                : getString(2131951954));
                        batteryMeter.setCharging(false);
                        chargingOverlay.setVisibility(View.INVISIBLE); // Hide charging elements
                        // Above 15% uses the discharge color, and 15% or less the low color,
                        // matching the gate's colorApplied test. Trace: discharging at 16% gives
                        // the discharge color with colorApplied false; at 15% the gate fires
                        // again, applies the low color and sets colorApplied, so later passes at
                        // 15% or below skip the recolor until something else triggers it.
                        if (batteryLevel <= 100 && batteryLevel > 15) {
                            statusBarColor = Color.parseColor(settings.getDischargeBatteryColor());
                            ObjectAnimator.ofArgb(getWindow(), "statusBarColor", statusBarColorFrom, statusBarColor).start();
                            chargeColor = ColorUtils.blendARGB(Color.parseColor(settings.getDischargeBatteryColor()), Color.BLACK, 0.2f);
                            batteryMeter.setColor(chargeColor);
                            progressBar.setForeColor(chargeColor);
                            waveView.setWaveColor(chargeColor);
                            ObjectAnimator elementAnimator = ObjectAnimator.ofObject(backgroundLayout, "backgroundColor", new ArgbEvaluator(), statusBarColorFrom, statusBarColor);
                            elementAnimator.start();

                        } else {
                            statusBarColor = Color.parseColor(settings.getLowBatteryColor());
                            ObjectAnimator.ofArgb(getWindow(), "statusBarColor", statusBarColorFrom, statusBarColor).start();
                            chargeColor = ColorUtils.blendARGB(Color.parseColor(settings.getLowBatteryColor()), Color.BLACK, 0.2f);
                            batteryMeter.setColor(chargeColor);
                            progressBar.setForeColor(chargeColor);
                            waveView.setWaveColor(chargeColor);
                            ObjectAnimator elementAnimator = ObjectAnimator.ofObject(backgroundLayout, "backgroundColor", new ArgbEvaluator(), statusBarColorFrom, statusBarColor);
                            elementAnimator.start();

                        }
                    }

                    // Runs after every branch of the recolor, so the drawer header always ends on
                    // the new status bar color.
                    ObjectAnimator elementAnimator2 = ObjectAnimator.ofObject(headerLayout, "backgroundColor", new ArgbEvaluator(), statusBarColorFrom, statusBarColor);
                    elementAnimator2.start();


                }


            }


        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }


    }

    /**
     * Paints the charge alarm row in themeColor when GreenCode's adsDisabledFlag is set, otherwise
     * in the theme's unhighlighted color. onPostResume calls this on every return to the activity.
     */
    public final void updateAlarmTint() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(2130968931, typedValue, true);
        int unHighlightColor;
        // With resolveRefs true, resourceId is set when the attribute points to a color resource,
        // which is then loaded; a literal color comes back in data instead.
        if ((typedValue.resourceId) > 0) {
            unHighlightColor = ContextCompat.getColor(this, typedValue.resourceId);
        } else {
            unHighlightColor = typedValue.data;
        }
        if (((GreenCode) getApplication()).adsDisabledFlag) {
            alarmLayout.setBackgroundTintList(ColorStateList.valueOf(themeColor));
            alarmIcon.setImageTintList(ColorStateList.valueOf(themeColor));
            alarmText.setTextColor(themeColor);

        } else {
            alarmLayout.setBackgroundTintList(ColorStateList.valueOf(unHighlightColor));
            alarmIcon.setImageTintList(ColorStateList.valueOf(unHighlightColor));
            alarmText.setTextColor(unHighlightColor);

        }

    }

    /**
     * Fills the support screen: supportStatus "0" shows the no-longer-supported message and a PLAY
     * STORE label, and any other value shows the update prompt naming versionName. Only texts,
     * colors, the icon and the animation change; no click handler is set here.
     */
    public final void showSupportState() {

        if (supportStatus.equals("0")) {
            animationView.setAnimation(2131886119);
            titleText.setText("Oops!");
            titleText.setTextColor(Color.RED);
            titleText.setTextSize(22);
            messageText.setText("This app is no longer supported");
            bodyText.setText(getString(2131951706) + " app is currently not available in the play store. Check out our other Apps!");
            actionButton.setText("PLAY STORE");
            stateIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131230856));
            footerText.setText(getString(2131951706) + " does not operate and development is stopped");

        } else {
            animationView.setAnimation(2131886133);
            titleText.setText("We've got an update");
            titleText.setTextColor(ContextCompat.getColor(getApplicationContext(), 2131099730));
            titleText.setTextSize(20);
            messageText.setText("Version " + versionName);
            bodyText.setText("To continue to use the " + getString(2131951706) + " App, you must upgrade to the latest version of our application to get best experience.");
            actionButton.setText("UPDATE NOW");
            stateIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131231025));
            footerText.setText("This version of " + getString(2131951706) + " is no longer supported. Please go to Google Play and install the new version");
        }
    }

    /**
     * Builds the screen in a fixed order: theme before inflation, prefs and premium state,
     * first-run dialog, service start, consent check, floating button, drawer, bottom navigation,
     * battery views, detail sheet, listeners, then the optional subscription redirect. It does not
     * read the battery itself; onResume does, after intentFilter and batteryManager are set here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme and orientation are applied before setContentView, so the layout is inflated with
        // the chosen theme.
        FlowUtil.applyThemeAndOrientation(this);
        // Saved so that onResume can detect a theme change made while this instance was alive.
        themeAtCreate = FlowUtil.getThemeMode(getApplicationContext());
        setContentView(2131558432);
        FirebaseCrashlytics.getInstance().log(logTag);

        preferences = new SettingsPrefs(this, 0);
        settings = new SettingsPrefs(this, 1);

        themeColor = FlowUtil.getThemeColor(this);
        getOnBackPressedDispatcher().addCallback(new BackPressCallback(this, 1));
        premium = ((GreenCode) getApplication()).isPremium();
        hideFloatingTimer = premium;


        // First run only, until finishDemo sets DemoOne: a loading dialog that dismisses itself
        // after 7000 ms.
        if (!preferences.prefs.getBoolean("DemoOne", false)) {
            loadingDialog = new ColorUpdater(this);
            loadingDialog.show("loading", "Initializing...", "Tap back Button", true);
            loadingDialog.dismissAfter(7000L);
        }

        // Starts BatteryAppService only when it is not already running, using
        // startForegroundService, which a service started from an app in the background on Android
        // 8 and later requires.
        if (!(FlowUtil.isBatteryServiceRunning(getApplicationContext()))) {
            Intent toServiceIntent = new Intent(this, BatteryAppService.class);
            startForegroundService(toServiceIntent);
        }

        // runOnUiThread runs its task at once when called on the UI thread, as onCreate is, so the
        // four startup tasks run inline in the order 1, 0, 2, 3.
        runOnUiThread(new MainStartupTask(this, 1));

        // Consent is requested only when the stored status is -1; the -2 default, returned when
        // nothing is stored, skips it.
        if ((preferences.prefs.getInt("ConsentStatus", -2) == -1)) {

            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
            new ArrayList<String>();
            getApplicationContext();
            ConsentRequestParameters.Builder consentSettings = new ConsentRequestParameters.Builder();
            consentSettings.setAdMobAppId("ca-app-pub-0000000000000000~0000000000");

            // Success is handled by CompositeListener kind 2, which is also given
            // consentInformation; failure goes to MainFailureHandler kind 3.
            consentInformation.requestConsentInfoUpdate(this, consentSettings.build(), new CompositeListener(2, MainActivity.this, consentInformation), new MainFailureHandler(this, 3));


        }


        // Bound whatever AppNotyShow says, so updateNotificationIcon can always reach it.
        floatingButton = findViewById(2131362291);
        // AppNotyShow defaults to true; when it is off the button is GONE and notifications stays
        // null.
        if (preferences.prefs.getBoolean("AppNotyShow", true)) {
            floatingButton.setVisibility(View.VISIBLE);
            notifications = new ArrayList<>();


            // try-with-resources closes the helper even when loading fails; on failure the empty
            // list created just above remains.
            try (NotyDbHelper db = new NotyDbHelper(this)) {

                notifications = db.getAllNotifications();
            } catch (Exception e) {
                e.getLocalizedMessage();
            }

            // The new-notification drawable shows only when the list holds more entries than
            // NotySize: 5 entries against NotySize 3 gives it, 3 against 3 does not.
            if (!notifications.isEmpty() && notifications.size() > preferences.prefs.getInt("NotySize", 0)) {
                floatingButton.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131231056));
            } else {
                floatingButton.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131231054));
            }


            floatingButton.setOnClickListener(new MainClickListener(this, 4));
        } else {
            floatingButton.setVisibility(View.GONE);
        }

        runOnUiThread(new MainStartupTask(this, 0));

        runOnUiThread(new MainStartupTask(this, 2));

        runOnUiThread(new MainStartupTask(this, 3));

        RelativeLayout mainLayout = findViewById(2131362225);
        drawerLayout = findViewById(2131362226);

        findViewById(android.R.id.content);

        drawerLayout.addDrawerListener(new NavigationListener(this, 0));

        NavigationView navigationView = findViewById(2131362135);
        // bringToFront moves the drawer to the top of its parent's drawing order, so it draws and
        // takes touches above its siblings.
        navigationView.bringToFront();
        DrawableTextView navShow = navigationView.findViewById(2131362789);
        DrawableTextView navSettings = navigationView.findViewById(2131362790);
        DrawableTextView navAuto2 = navigationView.findViewById(2131362786);
        DrawableTextView navLanguageLayout = navigationView.findViewById(2131362796);
        DrawableTextView navMore = navigationView.findViewById(2131362785);
        DrawableTextView navAbout = navigationView.findViewById(2131362792);
        DrawableTextView navHelp = navigationView.findViewById(2131362791);
        DrawableTextView navLog = navigationView.findViewById(2131362788);
        DrawableTextView navBlock2 = navigationView.findViewById(2131362795);
        DrawableTextView navRateUs2 = navigationView.findViewById(2131362797);
        DrawableTextView navShare2 = navigationView.findViewById(2131362798);

        IconImageView showIcon = navigationView.findViewById(2131362131);
        IconImageView settingsIcon = navigationView.findViewById(2131362126);
        IconImageView rateUsIcon = navigationView.findViewById(2131362129);
        IconImageView shareIcon = navigationView.findViewById(2131362125);
        notificationIcon = navigationView.findViewById(2131362128);
        IconImageView autoIcon = navigationView.findViewById(2131362127);
        IconImageView moreIcon = navigationView.findViewById(2131362130);


        AlarmToggleClickListener navClickListener = sectionClickListener;

        navShow.setOnClickListener(navClickListener);
        navSettings.setOnClickListener(navClickListener);
        navAuto2.setOnClickListener(navClickListener);
        navLanguageLayout.setOnClickListener(navClickListener);
        navMore.setOnClickListener(navClickListener);
        navAbout.setOnClickListener(navClickListener);
        navHelp.setOnClickListener(navClickListener);
        navLog.setOnClickListener(navClickListener);
        navBlock2.setOnClickListener(navClickListener);
        navRateUs2.setOnClickListener(navClickListener);
        navShare2.setOnClickListener(navClickListener);


        AppComponentAdapter navIconClickListener = iconClickListener;


        showIcon.setOnClickListener(navIconClickListener);
        settingsIcon.setOnClickListener(navIconClickListener);
        rateUsIcon.setOnClickListener(navIconClickListener);
        shareIcon.setOnClickListener(navIconClickListener);
        notificationIcon.setOnClickListener(navIconClickListener);
        autoIcon.setOnClickListener(navIconClickListener);
        moreIcon.setOnClickListener(navIconClickListener);

        ImageView fabBackMain = navigationView.findViewById(2131362793);
        TextView naFooterView = navigationView.findViewById(2131362794);


        // Kept in a field because every recolor in updateBatteryStatus animates its background.
        headerLayout = navigationView.findViewById(2131362530);


        // Bound before the behavior lookup and uncheckMenuItems, which both use it.
        bottomNav = findViewById(2131361985);

        // Any failure in the lookup is caught and leaves hideOnScrollBehavior null.
        try {
            ViewGroup.LayoutParams layoutParams = bottomNav.getLayoutParams();
            if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
                if (behavior instanceof HideBottomViewOnScrollBehavior) {
                    hideOnScrollBehavior = (HideBottomViewOnScrollBehavior) behavior;
                }
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        // The screen starts with no bottom navigation item selected; the first onResume repeats
        // this.
        uncheckMenuItems();
        bottomNav.setOnItemSelectedListener(new MultiTypeHandler(this, 16));

        // Filter for the sticky battery status broadcast
        intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        // Initialize BatteryManager
        batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        topLayout = findViewById(2131361971);
        statusLayout = topLayout;
        backgroundLayout = findViewById(2131362610);
        progressBar = findViewById(2131362167);
        waveView = findViewById(2131363204);
        percentLayout = findViewById(2131361972);
        batteryMeter = findViewById(2131361969);
        percentText = findViewById(2131363159);
        chargingOverlay = findViewById(2131362410);
        shapeLayout = findViewById(2131362093);
        alarmLayout = findViewById(2131362090);
        theftLayout = findViewById(2131363122);
        alarmIcon = findViewById(2131362088);
        chargeAlarmIcon = alarmIcon;
        theftIcon = findViewById(2131363120);
        theftAlarmIcon = theftIcon;
        alarmText = findViewById(2131362089);
        theftText = findViewById(2131363121);
        temperatureView = findViewById(2131363101);
        voltageView = findViewById(2131363199);
        statusView = findViewById(2131363125);
        currentView = findViewById(2131361931);
        chargeTypeView = findViewById(2131362086);
        floatWave = findViewById(2131362411);
        ConstraintLayout adLayout = findViewById(2131361970);


        int width = getResources().getConfiguration().screenLayout;

        // Screen size LARGE or XLARGE: the top panel narrows to 70% of the width, the ad area gets
        // a 30 dp top margin and the percent text grows to 45 sp. A failure such as a
        // ClassCastException on other params types is caught and leaves the layout defaults.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            try {
                ConstraintSet constraintSet2 = new ConstraintSet();
                constraintSet2.clone(topLayout);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();

                params.matchConstraintPercentWidth = 0.7f;
                topLayout.setLayoutParams(params);
                topLayout.requestLayout();
                topLayout.post(new LayoutTask(2));

                ViewGroup.MarginLayoutParams params2 = (ConstraintLayout.LayoutParams) adLayout.getLayoutParams();
                int customLayoutHeight = (int) FlowUtil.dpToPx(getApplicationContext(), 30);
                params2.topMargin = customLayoutHeight;
                adLayout.setLayoutParams(params2);
                percentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }

        }


        // The percent label and the wave title stay white regardless of theme and the text color
        // setting.
        percentText.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));

        waveView.setCenterTitleColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));

        // Applies the saved row colors and chooses the meter or the wave; onResume runs these
        // again when reservedFlagSecond or reservedFlagFirst is set.
        updateTextColors();
        updateBatteryVisibility();


        // First run only: the tour is posted to alarmLayout's queue, so it runs after onCreate
        // returns and the views are attached.
        if (!preferences.prefs.getBoolean("DemoOne", false)) {

            alarmLayout.post(new ActionRunnable(16, this, adLayout));
        }


        alarmLayout.setOnClickListener(new AlarmToggleClickListener(this, 3));
        theftLayout.setOnClickListener(new AlarmToggleClickListener(this, 0));


        alarmLayout.setOnLongClickListener(new MainLongClickListener(this, 0));
        theftLayout.setOnLongClickListener(new MainLongClickListener(this, 1));


        // The theme text colors are set before the detail sheet texts below use them; for any mode
        // other than 0 or 1 they stay at 0, which is a fully transparent color.
        int themeMode = FlowUtil.getThemeMode(getApplicationContext());
        if (themeMode == 0) {
            contrastColor = Color.WHITE;
            primaryTextColor = ContextCompat.getColor(getApplicationContext(), 2131099692);
            accentColor = ContextCompat.getColor(getApplicationContext(), 2131099695);
            secondaryTextColor = ContextCompat.getColor(getApplicationContext(), 2131099693);
            tertiaryTextColor = ContextCompat.getColor(getApplicationContext(), 2131099731);


        } else if (themeMode == 1) {
            contrastColor = Color.BLACK;
            primaryTextColor = ContextCompat.getColor(getApplicationContext(), 2131100780);
            accentColor = ContextCompat.getColor(getApplicationContext(), 2131100783);
            secondaryTextColor = ContextCompat.getColor(getApplicationContext(), 2131100781);
            tertiaryTextColor = ContextCompat.getColor(getApplicationContext(), 2131099731);

        }

        View bottomSheetView = findViewById(2131362061);

        // The sheet is not hideable, so dragging can collapse it but never remove it from the
        // screen.
        detailSheet = BottomSheetBehavior.from(bottomSheetView);
        detailSheet.setHideable(false);
        // Retrieve views within the bottomSheetView
        detailIcon = bottomSheetView.findViewById(2131362052);


        detailTitle = bottomSheetView.findViewById(2131362063);
        detailTitle.setTextColor(primaryTextColor);

        detailValue = bottomSheetView.findViewById(2131362066);
        detailValue.setTextColor(accentColor);

        detailDescription = bottomSheetView.findViewById(2131362064);
        detailDescription.setTextColor(secondaryTextColor);

        detailNote = bottomSheetView.findViewById(2131362065);
        detailNote.setTextColor(tertiaryTextColor);
        // Side padding is a tenth of the stored ScreenWidth: 1080 gives 108 px on each side, and
        // with nothing stored it is 0.
        int padding1 = (int) (preferences.prefs.getInt("ScreenWidth", 0) * 0.1);
        detailDescription.setPadding(padding1, 0, padding1, 0);
        detailNote.setPadding(padding1, 0, padding1, 0);

        extraRow = bottomSheetView.findViewById(2131362060);

        fullIcon = bottomSheetView.findViewById(2131362055);
        chargingIcon = bottomSheetView.findViewById(2131362054);
        acIcon = bottomSheetView.findViewById(2131362053);
        usbIcon = bottomSheetView.findViewById(2131362058);
        dockIcon = bottomSheetView.findViewById(2131362059);
        wirelessIcon = bottomSheetView.findViewById(2131362056);
        unknownIcon = bottomSheetView.findViewById(2131362057);

        rangeIndicator = bottomSheetView.findViewById(2131362062);

        MovableFloatingActionButton doneButton = bottomSheetView.findViewById(2131362051);

        doneButton.setOnClickListener(new AlarmToggleClickListener(this, 1));

        // SheetStateCallback kind 0 receives the sheet's state changes; updateBatteryStatus
        // refreshes the card only while the state is EXPANDED.
        detailSheet.addBottomSheetCallback(new SheetStateCallback(this, 0));


        // Starts the sheet blank with its optional rows hidden; updateDetailCard only turns rows
        // on, so this reset is what hides them again.
        clearDetailCard();


        gestureDetector = new GestureDetector(this, new GestureListener(this, 0));

        backgroundLayout.setOnTouchListener(new CardTouchListener(this, 2));

        topLayout.setOnClickListener(new MainClickListener(this, 5));


        temperatureView.setOnClickListener(new MainClickListener(this, 6));

        voltageView.setOnClickListener(new MainClickListener(this, 7));

        statusView.setOnClickListener(new MainClickListener(this, 8));


        currentView.setOnClickListener(new MainClickListener(this, 0));

        chargeTypeView.setOnClickListener(new MainClickListener(this, 1));
        // Row backgrounds follow the saved setting; onResume runs this again when
        // reservedFlagThird is set.
        updateButtonTints();

        try {
            // A launch carrying action=subs forwards at once to SwitchActivity's settings screen
            // with the same action. It starts through the application context, which needs
            // FLAG_ACTIVITY_NEW_TASK, and passes the custom animation bundle along.
            if (getIntent() != null && getIntent().hasExtra("action")) {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    String result = extras.getString("action");
                    if (result != null && result.equals("subs")) {
                        Intent intent = new Intent(MainActivity.this, SwitchActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), 2130771980, 2130771981).toBundle();

                        intent.putExtra("switchAction", "settings");
                        intent.putExtra("action", "subs");
                        getApplicationContext().startActivity(intent, bundle);

                    }
                }
            }

        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        // Runs last because it needs both floatingButton and notificationIcon, bound above.
        updateNotificationIcon();

    }

    /**
     * Stops live updates while paused: removes batteryListener from GreenCode and drops any
     * pending refreshTask, undoing what onResume and onPostResume set up.
     */
    @Override
    public final void onPause() {
        ((GreenCode) getApplicationContext()).listeners.remove(this.batteryListener);
        try {
            this.mainHandler.removeCallbacks(this.refreshTask);
        } catch (Exception e) {
        }
        super.onPause();
    }

    /**
     * Runs after onResume, which has just removed refreshTask, so the check finds nothing pending
     * and queues a fresh run 3000 ms out. Both tints are then re-read, so the rows reflect
     * GreenCode's current flags on every return.
     */
    @Override
    public final void onPostResume() {
        Handler handler = this.mainHandler;
        TaskRunnable taskRunnable = this.refreshTask;
        try {
            if (!handler.hasCallbacks(taskRunnable)) {
                handler.postDelayed(taskRunnable, 3000);
            }
        } catch (Exception e) {
        }
        super.onPostResume();
        updateAlarmTint();
        updateTheftTint();
    }

    /**
     * Order matters: a theme-driven recreate first, then the one-shot GreenCode flags, then
     * listener registration and an immediate battery read, so a color change requested by
     * reservedFlagSecond is repainted in this same pass.
     */
    @Override
    public final void onResume() {
        // Recreates only for premium users, when the theme mode changed since onCreate or
        // GreenCode.adsEnabled is set; the flag is cleared first, and the new instance records the
        // current theme, so it does not recreate again.
        if ((themeAtCreate != FlowUtil.getThemeMode(getApplicationContext()) || GreenCode.adsEnabled) && this.premium) {
            GreenCode.adsEnabled = false;
            ColorUpdater colorUpdater = new ColorUpdater(this);
            colorUpdater.show("loading", "Refreshing\nTheme", "Tap back Button", true);
            colorUpdater.dismissAfter(5000L);
            // API 34 and later use TransitionHelper; older versions pass fixed animation ids to
            // overridePendingTransition. The same choice is made again after recreate.
            if (Build.VERSION.SDK_INT >= 34) {
                TransitionHelper.applyFadeTransition(this);
            } else {
                overridePendingTransition(17432576, 17432577);
            }
            recreate();
            if (Build.VERSION.SDK_INT >= 34) {
                TransitionHelper.applyFadeTransition(this);
            } else {
                overridePendingTransition(17432576, 17432577);
            }
        }
        // Each reserved flag is a one-shot request: it is cleared before its refresh, so one
        // request causes one refresh.
        if (GreenCode.reservedFlagFirst) {
            GreenCode.reservedFlagFirst = false;
            updateBatteryVisibility();
        }
        if (GreenCode.reservedFlagSecond) {
            GreenCode.reservedFlagSecond = false;
            updateTextColors();
            // forceRefresh makes the updateBatteryStatus call below repaint colors even when the
            // charging state has not changed.
            this.forceRefresh = true;
        }
        if (GreenCode.reservedFlagThird) {
            GreenCode.reservedFlagThird = false;
            updateButtonTints();
        }
        ((GreenCode) getApplicationContext()).listeners.add(this.batteryListener);
        // The listener added just above pairs with its removal in onPause; this read fills the
        // views at once instead of waiting for the next battery event.
        updateBatteryStatus();
        super.onResume();
        if (this.firstResume) {
            this.firstResume = false;
            // Clears the bottom navigation once more, only on the first resume.
            uncheckMenuItems();
        }
        try {
            // Any pending refresh is dropped here; onPostResume queues a new one right after.
            this.mainHandler.removeCallbacks(this.refreshTask);
        } catch (Exception e) {
        }
        // AlarmActivity is started on each resume for as long as BatteryAppService.alarmRinging is
        // set.
        if (BatteryAppService.alarmRinging) {
            Intent intent = new Intent(getApplicationContext(), AlarmActivity.class);
            intent.setFlags(268566528);
            startActivity(intent);
        }
    }

    /**
     * In an exclusive group, setChecked(false) does not reliably leave every item unchecked, so
     * exclusivity is switched off for the loop and restored afterwards, keeping single selection
     * for later taps.
     */
    public final void uncheckMenuItems() {
        bottomNav.getMenu().setGroupCheckable(0, true, false);
        for (int i = 0; i < bottomNav.getMenu().size(); i++) {
            bottomNav.getMenu().getItem(i).setChecked(false);
        }
        bottomNav.getMenu().setGroupCheckable(0, true, true);
    }

    // The notification sheet closed: the sheet has stored the seen count (NotySize), so the icons
    // are redrawn.
    public final void onNotificationDialogDismissed() {
        updateNotificationIcon();
    }

    /**
     * Shows the new-notification drawable on both the floating button and the drawer icon when the
     * list is longer than NotySize, else the plain one. It uses the list loaded in onCreate and
     * does not reload it.
     */
    public final void updateNotificationIcon() {

        try {
            // An empty list shows the plain icon; a null list, when AppNotyShow is off, throws
            // inside the try and leaves both icons unchanged.
            if (!notifications.isEmpty() && notifications.size() > preferences.prefs.getInt("NotySize", 0)) {
                floatingButton.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131231056));
                notificationIcon.setIcon(2131231056);
            } else {
                floatingButton.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131231054));
                notificationIcon.setIcon(2131231054);

            }

        } catch (Exception ignored) {
        }


    }

    /**
     * Tints the parent views of the five stat rows with translucent white when
     * settings.getAssAct() is true, else transparent. #30ffffff is white with alpha 0x30, 48 of
     * 255, about 19% opacity.
     */
    public final void updateButtonTints() {
        try {
            View parent1 = (View) temperatureView.getParent();
            View parent2 = (View) voltageView.getParent();
            View parent3 = (View) statusView.getParent();
            View parent4 = (View) currentView.getParent();
            View parent5 = (View) chargeTypeView.getParent();
            boolean booleanVar = settings.getAssAct();
            if (booleanVar) {

                parent1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#30ffffff")));
                parent2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#30ffffff")));
                parent3.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#30ffffff")));
                parent4.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#30ffffff")));
                parent5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#30ffffff")));

            } else {
                parent1.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
                parent2.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
                parent3.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
                parent4.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
                parent5.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            }


        } catch (Exception e) {
            e.getLocalizedMessage();
        }


    }

    /**
     * Same color rule as updateAlarmTint, but keyed on GreenCode.appOpenShown, which setTheftAlarm
     * sets to the theft alarm's new state.
     */
    public final void updateTheftTint() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(2130968931, typedValue, true);
        int unHighlightColor;
        if ((typedValue.resourceId) > 0) {
            unHighlightColor = ContextCompat.getColor(this, typedValue.resourceId);
        } else {
            unHighlightColor = typedValue.data;
        }
        if (((GreenCode) getApplication()).appOpenShown) {
            theftLayout.setBackgroundTintList(ColorStateList.valueOf(themeColor));
            theftIcon.setImageTintList(ColorStateList.valueOf(themeColor));
            theftText.setTextColor(themeColor);

        } else {
            theftLayout.setBackgroundTintList(ColorStateList.valueOf(unHighlightColor));
            theftIcon.setImageTintList(ColorStateList.valueOf(unHighlightColor));
            theftText.setTextColor(unHighlightColor);

        }

    }

    /**
     * Reads the icon and text colors from settings as color strings and applies them to all five
     * stat rows. Color.parseColor throws on a malformed string, and nothing in this method catches
     * it.
     */
    public final void updateTextColors() {

        ColorStateList iconColors = ColorStateList.valueOf(Color.parseColor(settings.getIconUIColor()));
        TextViewCompat.setCompoundDrawableTintList(temperatureView, iconColors);
        TextViewCompat.setCompoundDrawableTintList(voltageView, iconColors);
        TextViewCompat.setCompoundDrawableTintList(statusView, iconColors);
        TextViewCompat.setCompoundDrawableTintList(currentView, iconColors);
        TextViewCompat.setCompoundDrawableTintList(chargeTypeView, iconColors);


        ColorStateList textColors = ColorStateList.valueOf(Color.parseColor(settings.getTextUiColor()));
        temperatureView.setTextColor(textColors);
        voltageView.setTextColor(textColors);
        statusView.setTextColor(textColors);
        currentView.setTextColor(textColors);
        chargeTypeView.setTextColor(textColors);
    }

    /**
     * BatteryType true, the default, shows the meter layout and percent text; false shows the wave
     * view, which carries its own percent title. updateBatteryStatus keeps both current either
     * way.
     */
    public final void updateBatteryVisibility() {


        if (settings.prefs.getBoolean("BatteryType", true)) {
            percentLayout.setVisibility(View.VISIBLE);
            percentText.setVisibility(View.VISIBLE);
            waveView.setVisibility(View.GONE);
        } else {
            waveView.setVisibility(View.VISIBLE);
            percentLayout.setVisibility(View.GONE);
            percentText.setVisibility(View.GONE);
        }

    }

    /**
     * Shows a custom snackbar on drawerLayout with the message, a SHOW button and a progress bar
     * that fills over 15 seconds while the snackbar is up. radius is only passed on to the SHOW
     * button's listener. Any failure is swallowed, so the snackbar simply does not appear.
     */
    public final void showSnackbar(int radius, String title) {
        try {
            // -2 is Snackbar.LENGTH_INDEFINITE; the 15000 ms duration is set just before show.
            Snackbar snackbar = Snackbar.make(drawerLayout, "", -2);


            View snackbarView = snackbar.getView();
            try {

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarView;
                // The default background is cleared and the inflated layout is added inside
                // SnackbarLayout, so only the custom view is seen.
                snackbarLayout.setBackgroundColor(Color.TRANSPARENT);

                View customLayout = getLayoutInflater().inflate(2131558529, null);
                snackbarLayout.addView(customLayout, layoutParams);
                ImageView appIcon = snackbarView.findViewById(2131363011);
                TextView appText = snackbarView.findViewById(2131363015);
                MaterialButton actionButton = snackbarView.findViewById(2131363012);
                MaterialButton actionButtonDisplay = snackbarView.findViewById(2131363013);
                ImageViewCompat.setImageTintList(appIcon, null);
                // Only one action button is used; the second is hidden.
                actionButtonDisplay.setVisibility(View.GONE);
                appText.setText(title);

                actionButton.setText("SHOW");
                actionButton.setOnClickListener(new NavigationClickListener(this, snackbar, radius, 0));

                appIcon.setOnClickListener(new ModeClickListener(snackbar, 0));
                LinearProgressIndicator pBar = snackbarView.findViewById(2131363014);
                pBar.setIndicatorColor(ContextCompat.getColor(getApplicationContext(), 2131099721));
                pBar.setTrackColor(Color.parseColor("#FFCCCC"));

                int duration = 15000;
                // ofInt with a single value animates from the bar's current progress to 100; its
                // 15000 ms matches the snackbar duration, so the bar is full as it closes.
                ObjectAnimator animation = ObjectAnimator.ofInt(pBar, "progress", 100);
                animation.setDuration(duration);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
                snackbar.setDuration(duration);
                snackbar.show();
            } catch (Exception e) {
                e.getMessage();
                e.getLocalizedMessage();
            }
        } catch (Exception e) {
            e.getMessage();
            e.getLocalizedMessage();
        }

    }


    /**
     * Fills the detail sheet for infoType, re-reading the battery intent for values the activity
     * does not keep. Each case only sets and shows its own views; hiding what a previous detail
     * showed is clearDetailCard's job. Level, Volt, Temp and Amp use fields from the last
     * updateBatteryStatus, and an unknown key changes only the icon tint.
     */
    public final void updateDetailCard() {
        String message = null;
        detailIcon.setImageTintList(ColorStateList.valueOf(chargeColor));
        ColorStateList defaultColorHigh = ColorStateList.valueOf(Color.RED);
        // In the Status and ChargeType rows, red marks the selected icon and contrastColor the
        // others.
        ColorStateList defaultColorLow = ColorStateList.valueOf(contrastColor);
        // A fresh sticky read that does not depend on intentFilter; Status, ChargeType and Health
        // test it for null before using it.
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        switch (infoType) {
            case "Type":
                detailIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131230887));
                detailTitle.setText("Battery Type");
                detailValue.setText(batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
                detailDescription.setText("Shows the technology that the battery is using.");
                detailNote.setVisibility(View.VISIBLE);
                detailNote.setText("In terms of chemical composition, there are so many types of batteries. Lithium-ion and Lithium-polymer are the most used battery types in modern devices");
                break;
            case "Volt":
                detailIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131231358));
                detailTitle.setText("Voltage");
                // Above 1000 the value is shown in volts, else unchanged. The ternary mixes double
                // and int, so both sides become double: 4200 gives 4.2 and 900 gives 900.0.
                detailValue.setText(getString(2131951918, voltageMv > 1000 ? voltageMv / 1000.0 : voltageMv));
                detailDescription.setText("Shows the voltage of the battery is using.");
                detailNote.setVisibility(View.VISIBLE);
                detailNote.setText("Battery voltage varies between 3v - 4.5v. If the battery voltage is higher than 5v there may be a problem with the battery");
                break;
            case "Level":
                detailIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131230881));

                detailTitle.setText("Battery Level");
                detailValue.setText(batteryLevel + "%");
                detailDescription.setText("Shows the current battery percentage.");
                detailNote.setVisibility(View.VISIBLE);
                detailNote.setText("• Don't drain the battery to zero\n• Don't over charge the battery");
                rangeIndicator.setVisibility(View.VISIBLE);
                // Five bands with widths 20, 40, 20 and 15; the fifth band's width is not set
                // here, only its color and label.
                rangeIndicator.setRangeCount(5);
                rangeIndicator.setFirstRange(20);
                rangeIndicator.setFirstRangeColor(Color.parseColor("#ff1a1a"));
                rangeIndicator.setFirstRangeText("0");

                rangeIndicator.setSecondRange(40);
                rangeIndicator.setSecondRangeColor(Color.parseColor("#ffad33"));
                rangeIndicator.setSecondRangeText("40");

                rangeIndicator.setThirdRange(20);
                rangeIndicator.setThirdRangeColor(Color.parseColor("#1a75ff"));
                rangeIndicator.setThirdRangeText("60");

                rangeIndicator.setFourthRange(15);
                rangeIndicator.setFourthRangeColor(Color.parseColor("#33cc33"));
                rangeIndicator.setFourthRangeText("75");

                rangeIndicator.setFifthRangeColor(Color.parseColor("#cc0000"));
                rangeIndicator.setFifthRangeText("100");
                rangeIndicator.setBorderStrokeColor(accentColor);


                rangeIndicator.setValue(batteryLevel);
                rangeIndicator.setIndicatorTextColor(accentColor);
                rangeIndicator.setIndicatorText(batteryLevel + "%");

                int drawableId;


                // Pick the battery drawable matching the current level
                if (batteryLevel >= 95) {
                    // Levels of 95 and up pick this drawable; 57, for example, falls through to
                    // the >= 50 branch.
                    drawableId = 2131230875;
                } else if (batteryLevel >= 75) {
                    drawableId = 2131230878;
                } else if (batteryLevel >= 50) {
                    drawableId = 2131230877;
                } else if (batteryLevel >= 25) {
                    drawableId = 2131230876;
                } else {
                    drawableId = 2131230874;
                }

                rangeIndicator.setIndicatorDrawableId(drawableId);

                break;
            case "Status":
                if (batteryIntent != null) {
                    int batteryStatus = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                    detailIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131230884));
                    detailTitle.setText("Battery Status");
                    // Display the charging status as text
                    detailValue.setText(
                            batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING ? "Charging" :
                                    batteryStatus == BatteryManager.BATTERY_STATUS_DISCHARGING ? "Discharging" :
                                            batteryStatus == BatteryManager.BATTERY_STATUS_FULL ? "Full" :
                                                    batteryStatus == BatteryManager.BATTERY_STATUS_NOT_CHARGING ? "Not Charging" :
                                                            "Unknown"
                    );
                    detailDescription.setText("Shows the current status of the battery.");
                    detailNote.setVisibility(View.VISIBLE);
                    detailNote.setText("If its charging or discharging.");
                    extraRow.setVisibility(View.VISIBLE);

                    acIcon.setVisibility(View.GONE);
                    usbIcon.setVisibility(View.GONE);
                    dockIcon.setVisibility(View.GONE);
                    wirelessIcon.setVisibility(View.GONE);
                    unknownIcon.setVisibility(View.GONE);
                    // Uses the charging field set by updateBatteryStatus rather than batteryStatus
                    // above, and FULL counts as charging there, so a full battery on the charger
                    // lights the charging icon.
                    if (charging) {

                        chargingIcon.setImageTintList(defaultColorHigh);
                        fullIcon.setImageTintList(defaultColorLow);

                    } else {

                        chargingIcon.setImageTintList(defaultColorLow);
                        fullIcon.setImageTintList(defaultColorHigh);
                    }

                }

                break;
            case "ChargeType":
                if (batteryIntent != null) {
                    int chargingType = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                    switch (chargingType) {
                        case BatteryManager.BATTERY_PLUGGED_AC:
                            message = "AC";
                            break;
                        case BatteryManager.BATTERY_PLUGGED_USB:
                            message = "USB";
                            break;
                        case BatteryManager.BATTERY_PLUGGED_DOCK:
                            message = "DOCK";
                            break;
                        case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                            message = "WIRELESS";
                            break;
                        default:
                            message = "Unknown";
                    }

                    detailIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131230882));
                    detailTitle.setText("Charging Type");
                    detailValue.setText(message);
                    detailDescription.setText("Shows what type of charging is the device using. The types of power sources are:");
                    detailNote.setVisibility(View.VISIBLE);
                    detailNote.setText("• AC charger\n• USB charger\n• Dock charger\n• Wireless charger");

                    extraRow.setVisibility(View.VISIBLE);
                    // This detail hides the two status icons and keeps the five source icons,
                    // exactly one of which turns red.
                    fullIcon.setVisibility(View.GONE);
                    chargingIcon.setVisibility(View.GONE);

                    switch (message) {
                        case "AC":

                            acIcon.setImageTintList(defaultColorHigh);
                            usbIcon.setImageTintList(defaultColorLow);
                            dockIcon.setImageTintList(defaultColorLow);
                            wirelessIcon.setImageTintList(defaultColorLow);
                            unknownIcon.setImageTintList(defaultColorLow);
                            break;
                        case "DOCK":
                            acIcon.setImageTintList(defaultColorLow);
                            usbIcon.setImageTintList(defaultColorLow);
                            dockIcon.setImageTintList(defaultColorHigh);
                            wirelessIcon.setImageTintList(defaultColorLow);
                            unknownIcon.setImageTintList(defaultColorLow);
                            break;
                        case "USB":
                            acIcon.setImageTintList(defaultColorLow);
                            usbIcon.setImageTintList(defaultColorHigh);
                            dockIcon.setImageTintList(defaultColorLow);
                            wirelessIcon.setImageTintList(defaultColorLow);
                            unknownIcon.setImageTintList(defaultColorLow);
                            break;
                        case "WIRELESS":
                            acIcon.setImageTintList(defaultColorLow);
                            usbIcon.setImageTintList(defaultColorLow);
                            dockIcon.setImageTintList(defaultColorLow);
                            wirelessIcon.setImageTintList(defaultColorHigh);
                            unknownIcon.setImageTintList(defaultColorLow);
                            break;
                        case "Unknown":

                            acIcon.setImageTintList(defaultColorLow);
                            usbIcon.setImageTintList(defaultColorLow);
                            dockIcon.setImageTintList(defaultColorLow);
                            wirelessIcon.setImageTintList(defaultColorLow);
                            unknownIcon.setImageTintList(defaultColorHigh);
                            break;
                        default:
                            acIcon.setImageTintList(defaultColorLow);
                            usbIcon.setImageTintList(defaultColorLow);
                            dockIcon.setImageTintList(defaultColorLow);
                            wirelessIcon.setImageTintList(defaultColorLow);
                            unknownIcon.setImageTintList(defaultColorLow);
                            break;
                    }


                }

                break;
            case "Temp":
                detailIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131230886));
                detailTitle.setText("Temperature");
                detailValue.setText(temperatureCelsius + " °C");
                detailDescription.setText("Shows the temperature of the battery.");
                detailNote.setVisibility(View.VISIBLE);
                detailNote.setText("The temperature of the device always varies while using. But if the device temperature consistently goes above 50°C, there may be a problem with the battery.");

                rangeIndicator.setVisibility(View.VISIBLE);
                // Four bands of 25 each; the fourth width is not set, only its color and label.
                rangeIndicator.setRangeCount(4);
                rangeIndicator.setFirstRange(25);
                rangeIndicator.setFirstRangeColor(Color.parseColor("#1a75ff"));
                rangeIndicator.setFirstRangeText("Cold");
                rangeIndicator.setSecondRange(25);
                rangeIndicator.setSecondRangeColor(Color.parseColor("#33cc33"));
                rangeIndicator.setSecondRangeText("Cool");
                rangeIndicator.setThirdRange(25);
                rangeIndicator.setThirdRangeColor(Color.parseColor("#ffad33"));
                rangeIndicator.setThirdRangeText("Warm");

                rangeIndicator.setFourthRangeColor(Color.parseColor("#cc0000"));
                rangeIndicator.setFourthRangeText("Hot");
                rangeIndicator.setBorderStrokeColor(accentColor);
                rangeIndicator.setIndicatorDrawableId(2131231362);
                int displayInCircle;
                // A lookup table maps Celsius to an indicator position from 0 to 100 on an uneven
                // scale: 31.2 °C is at least 31, so it sits at 49; 45 °C is at least 43, so it
                // sits at 68; anything below -50 sits at 0.
                if (temperatureCelsius >= 100) {
                    displayInCircle = 100;
                } else if (temperatureCelsius >= 90) {
                    displayInCircle = 96;
                } else if (temperatureCelsius >= 80) {
                    displayInCircle = 91;
                } else if (temperatureCelsius >= 70) {
                    displayInCircle = 88;
                } else if (temperatureCelsius >= 60) {
                    displayInCircle = 83;
                } else if (temperatureCelsius >= 51) {
                    displayInCircle = 78;
                } else if (temperatureCelsius >= 46) {
                    displayInCircle = 74;
                } else if (temperatureCelsius >= 43) {
                    displayInCircle = 68;
                } else if (temperatureCelsius >= 40) {
                    displayInCircle = 63;
                } else if (temperatureCelsius >= 38) {
                    displayInCircle = 58;
                } else if (temperatureCelsius >= 35) {
                    displayInCircle = 53;
                } else if (temperatureCelsius >= 31) {
                    displayInCircle = 49;
                } else if (temperatureCelsius >= 26) {
                    displayInCircle = 45;
                } else if (temperatureCelsius >= 21) {
                    displayInCircle = 41;
                } else if (temperatureCelsius >= 17) {
                    displayInCircle = 37;
                } else if (temperatureCelsius >= 13) {
                    displayInCircle = 34;
                } else if (temperatureCelsius >= 8) {
                    displayInCircle = 30;
                } else if (temperatureCelsius >= 5) {
                    displayInCircle = 27;
                } else if (temperatureCelsius >= 0) {
                    displayInCircle = 22;
                } else if (temperatureCelsius >= -10) {
                    displayInCircle = 18;
                } else if (temperatureCelsius >= -25) {
                    displayInCircle = 13;
                } else if (temperatureCelsius >= -50) {
                    displayInCircle = 8;
                } else {
                    displayInCircle = 0; // Cold
                }

                rangeIndicator.setValue(displayInCircle);
                rangeIndicator.setIndicatorTextColor(accentColor);
                rangeIndicator.setIndicatorText(temperatureCelsius + " °C");

                break;
            case "Capacity":

                double powerProfile;

                try {
                    // Reads the design capacity through the hidden PowerProfile class
                    Object profile = Class
                            .forName("com.android.internal.os.PowerProfile")
                            .getConstructor(Context.class)
                            .newInstance(MainActivity.this);
                    // The result is cast to Double; any failure along the way, such as a missing
                    // class or method, leaves the capacity at 0, shown as 0 mAh.
                    powerProfile = (Double) Class.forName("com.android.internal.os.PowerProfile")
                            .getMethod("getBatteryCapacity")
                            .invoke(profile);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                    powerProfile = 0;
                }
                int batteryCap = (int) powerProfile;
                detailIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131230869));
                detailTitle.setText("Battery Capacity");
                detailValue.setText(batteryCap + " mAh");
                detailDescription.setText("The maximum amount of energy the battery can hold.");
                detailNote.setVisibility(View.VISIBLE);
                detailNote.setText("Battery capacity is measured in mAh, which indicates how much energy the battery can store. The more mAh of the device, the more the battery life of the device.");
                rangeIndicator.setVisibility(View.VISIBLE);
                rangeIndicator.setRangeCount(2);
                // The first band spans the current percent and the second band is fixed at 40.
                rangeIndicator.setFirstRange(batteryLevel);
                rangeIndicator.setFirstRangeColor(Color.parseColor("#33cc33"));
                rangeIndicator.setFirstRangeText("Remaining Capacity");
                rangeIndicator.setSecondRange(40);
                rangeIndicator.setSecondRangeColor(Color.parseColor("#0066ff"));
                rangeIndicator.setSecondRangeText("Total Capacity");
                rangeIndicator.setBorderStrokeColor(accentColor);
                rangeIndicator.setValue(batteryLevel);
                rangeIndicator.setIndicatorTextColor(accentColor);
                // Remaining capacity uses integer math: 4000 mAh at 57% gives 228000 / 100 = 2280
                // mAh.
                rangeIndicator.setIndicatorText((batteryCap * batteryLevel) / 100 + " mAh");


                int drawableId2;


                // Pick the battery drawable matching the current level
                if (batteryLevel >= 95) {
                    drawableId2 = 2131230875;
                } else if (batteryLevel >= 75) {
                    drawableId2 = 2131230878;
                } else if (batteryLevel >= 50) {
                    drawableId2 = 2131230877;
                } else if (batteryLevel >= 25) {
                    drawableId2 = 2131230876;
                } else {
                    drawableId2 = 2131230874;
                }

                rangeIndicator.setIndicatorDrawableId(drawableId2);
                break;
            case "Health":

                if (batteryIntent != null) {
                    // The 0 default is none of the listed constants, so a missing extra shows
                    // Unknown.
                    int batteryHealth = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                    detailIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131230873));
                    detailTitle.setText("Battery Health");
                    detailValue.setText(
                            batteryHealth == BatteryManager.BATTERY_HEALTH_GOOD ? "Good" :
                                    batteryHealth == BatteryManager.BATTERY_HEALTH_OVERHEAT ? "Over Heat" :
                                            batteryHealth == BatteryManager.BATTERY_HEALTH_DEAD ? "Dead" :
                                                    batteryHealth == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE ? "Over Voltage" :
                                                            batteryHealth == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE ? "Failure" :
                                                                    batteryHealth == BatteryManager.BATTERY_HEALTH_COLD ? "Cold" :
                                                                            "Unknown"
                    );
                    detailDescription.setText("Shows the current health state of the battery.");
                    detailNote.setVisibility(View.VISIBLE);
                    detailNote.setText("Battery health is a measure of the battery performance and longevity. Which is determined by various health values\n• Cold \n• Dead \n• Good \n• Overheat \n• Overvoltage ");

                }

                break;

            case "Amp":
                detailIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131231355));
                detailTitle.setText("Current");
                detailValue.setText(formatCurrent());
                detailDescription.setText("Shows the current from the battery.");
                detailNote.setVisibility(View.VISIBLE);
                detailNote.setText("Instantaneous battery current in microamperes. Positive values indicate net current entering the battery from a charge source, negative values indicate net current discharging from the battery.\n *For some manufacturer this may be inverse!");
                // Removing first keeps at most one refreshTask pending; each Amp refresh pushes
                // the next run 3000 ms out.
                this.mainHandler.removeCallbacks(this.refreshTask); // Remove any existing callbacks
                this.mainHandler.postDelayed(this.refreshTask, 3000);


                break;

            default:

                break;
        }


    }

    /**
     * Builds the current label from BATTERY_PROPERTY_CURRENT_NOW. The sign comes only from the
     * charging field, never from the reading, and the magnitude is rounded to whole milliamps; a
     * null batteryManager reads as 0.
     */
    public final String formatCurrent() {
        BatteryManager manager = batteryManager;
        int rawMicroAmps;
        if (manager != null) {
            rawMicroAmps = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        } else {
            rawMicroAmps = 0;
        }

        // Readings below 1000 are taken as milliamps and scaled up to microamps
        double mAh2 = rawMicroAmps;
        // rawMicroAmps / 1000 is integer division, so every reading from -999 to 999 is scaled:
        // 500 becomes 500000 here and 500.0 below.
        if (Math.abs(rawMicroAmps / 1000) < 1.0) {
            // Only readings smaller than 1000 in size reach this product, so it stays under 999000
            // and cannot overflow an int.
            mAh2 = rawMicroAmps * 1000;
            Log.d("aTag", "getBatteryCurrentNow  if(curr < 1.0) : " + mAh2);
        }
        double mAh = mAh2 / 1000.0;

        double milliAmps;
        // 0 and Integer.MIN_VALUE, which BatteryManager returns for an unsupported property, give
        // 0. MIN_VALUE is not scaled above; its integer part has seven digits, so aMp takes this 0
        // and the label reads 0 mA.
        if (rawMicroAmps != 0 && rawMicroAmps != Integer.MIN_VALUE) {
            milliAmps = mAh;
        } else {
            milliAmps = 0.0;
        }

        // The milliamp value is used only when its integer part has at least two digits
        double aMp = mAh2;
        try {
            String aMp2 = "" + Math.abs(mAh);
            String[] amS2 = aMp2.split("\\.");
            // Traces: -1200000 gives mAh -1200.0, whose integer part has four digits, so aMp is
            // -1200 and the label is 1200 mA, with a minus when not charging. A raw 5 is scaled to
            // 5000 with mAh 5.0; its integer part has one digit, so aMp keeps 5000 and the label
            // reads 5000 mA.
            if (amS2[0].length() >= 2) {
                aMp = milliAmps;
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
            aMp = milliAmps;
        }


        // Rounds the absolute value, so 1199.6 gives 1200; the minus is added only when charging
        // is false.
        return (!charging ? "-" : "") + Math.round(Math.abs(aMp)) + " mA";
    }

    /**
     * Opens SwitchActivity on its settings screen; radius 1 adds action alarm, 2 adds theft, and
     * any other value adds no action. It starts through the application context, so
     * FLAG_ACTIVITY_NEW_TASK is set, with a custom enter and exit animation.
     */
    public final void openSwitchSettings(int radius) {

        Bundle bundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), 2130771983, 2130771984).toBundle();
        Intent intent = new Intent(MainActivity.this, SwitchActivity.class);
        intent.putExtra("switchAction", "settings");
        if (radius == 1) {
            intent.putExtra("action", "alarm");
        }
        if (radius == 2) {
            intent.putExtra("action", "theft");
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        getApplicationContext().startActivity(intent, bundle);
    }


    /**
     * Returns the detail sheet to blank: default icon, empty texts, the note hidden and centered,
     * the extra row and range indicator hidden, and every source and status icon visible again, so
     * the next updateDetailCard can hide the ones it does not use.
     */
    public final void clearDetailCard() {
        detailIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131230856));
        detailTitle.setText("");
        detailValue.setText("");
        detailDescription.setText("");
        detailNote.setText("");
        detailNote.setVisibility(View.GONE);
        detailNote.setTextAlignment(View.TEXT_ALIGNMENT_CENTER); // center the text in the field
        extraRow.setVisibility(View.GONE);

        fullIcon.setVisibility(View.VISIBLE);
        chargingIcon.setVisibility(View.VISIBLE);
        acIcon.setVisibility(View.VISIBLE);
        usbIcon.setVisibility(View.VISIBLE);
        dockIcon.setVisibility(View.VISIBLE);
        wirelessIcon.setVisibility(View.VISIBLE);
        unknownIcon.setVisibility(View.VISIBLE);
        rangeIndicator.setVisibility(View.GONE);
    }

}
