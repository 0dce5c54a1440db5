/*
 * Builds the settings screen and keeps it in step with the app's saved settings. The preference
 * tree is inflated in onCreatePreferences, which PreferenceFragmentCompat runs inside
 * super.onCreate. onCreateView then caches each preference by key. onViewCreated loads values from
 * two SettingsPrefs stores, hides entries the device can't support and attaches click and change
 * listeners. Most handling is delegated to SettingsPreferenceListener and sibling listener
 * classes; they get this fragment plus an integer selector and reach back into its public fields
 * (preferences, stores, dialogs, launchers) and helpers such as updatePinSummary and
 * showPermissionSnackbar. The fragment itself handles the exclusive percentage/voltage choice and
 * owns a MediaPlayer for sound previews, released in onDestroy.
 */
package app.settings.listeners;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.alerts.RingtoneUtil;
import app.callbacks.ModeClickListener;
import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import prefutil.IntPrefsWriter;
import toggle.ToggleRunnable;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreference;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.define.DeviceAdmin;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.io.File;
import java.io.IOException;

/**
 * Implements OnPreferenceChangeListener only for the percentage and voltage checkboxes; every
 * other preference gets its own listener object in onViewCreated.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {

    /**
     * The launchers are registered as field initializers, so registration happens during
     * construction, as the Activity Result API requires before the fragment is created. Each
     * result goes to a listener object chosen by its integer argument.
     */
    public final ActivityResultLauncher overlayPermissionLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new OverlayPermissionListener(this, 0));
    public final ActivityResultLauncher adminPermissionLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AdminPermissionListener(this, 0));
    /**
     * ringtoneLauncher uses SettingsPreferenceListener selector 6 and fileLauncher selector 7;
     * pinLauncher and soundLauncher below are the same two objects under other names.
     */
    public final ActivityResultLauncher ringtoneLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingsPreferenceListener(this, 6));
    public final ActivityResultLauncher fileLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingsPreferenceListener(this, 7));
    /**
     * Runtime simple class name, logged as a Crashlytics breadcrumb in onCreate; a subclass would
     * log its own name.
     */
    public final String tag = SettingsFragment.this.getClass().getSimpleName();
    public Preference headerPref, themePref, sharePref;
    /**
     * Bound to the preference keyed pinKey in onCreateView; its summary shows the stored ringtone
     * title, and clicks go to selector 17.
     */
    public Preference ringtonePref;
    public Preference instagramPref;
    public Preference telegramPref;
    public Preference youtubePref;
    public Preference subsPref;
    /**
     * Bound to the preference keyed volumeKey; its summary shows "Volume Level : n" from
     * settingsStore, and clicks go to selector 18.
     */
    public Preference subscriptionPref;
    public Preference rateAppPref;
    public Preference privacyPref;
    public Preference feedbackPref;
    public Preference storePref;
    public Preference updatePref;
    public Preference aboutPref;
    /**
     * Looked up in onViewCreated rather than onCreateView, so it is null until the view exists;
     * requirePinPref is the same object.
     */
    public SwitchPreference stealthPref;
    /**
     * Summary is kept current by updatePinSummary; clicks go to selector 8.
     */
    public Preference pinPref;
    /**
     * Bound to stealthKey; overlayPref refers to the same switch.
     */
    public SwitchPreference lockPref;
    /**
     * Bound to autoLockKey; it is shown checked only while the device admin component is active.
     */
    public SwitchPreference adminPref;
    public CheckBoxPreference autoBootPref;
    public CheckBoxPreference vibrateOnAlertPref;
    public CheckBoxPreference percentBatteryPref;
    public CheckBoxPreference voltageBatteryPref;
    public CheckBoxPreference fullBatteryPref;
    /**
     * The three level seekbars are found in onViewCreated and are visible only while their
     * matching checkbox is checked.
     */
    public SeekBarPreference chargeLevelPref;
    public CheckBoxPreference lowBatteryPref;
    public SeekBarPreference lowLevelPref;
    public Preference vipPref;
    public Preference adsFreePref;
    public Preference personalizationPref;
    public CheckBoxPreference tempBatteryPref;
    public SeekBarPreference tempLevelPref;
    public CheckBoxPreference motionSensorPref;
    /**
     * Its stored value is an index into RingtoneUtil.ringtoneMultipliers, which supplies the
     * number shown in the summary.
     */
    public SeekBarPreference accelerationPref;
    public CheckBoxPreference gravitySensorPref;
    public CheckBoxPreference theftPref;
    public CheckBoxPreference alarmPref;
    public CheckBoxPreference vibratorPref;
    public CheckBoxPreference flashPref;
    public CheckBoxPreference soundPref;
    public CheckBoxPreference cleanPref;
    public Context context;
    public FragmentActivity hostActivity;
    /**
     * premiumStore holds theme and ad/premium flags; settingsStore holds alarm, PIN, ringtone and
     * sensor settings. Both are created in onCreate.
     */
    public SettingsPrefs premiumStore;
    public SettingsPrefs settingsStore;
    /**
     * Used together with adminComponent to check whether the device admin receiver is active
     * before trusting the stored CheckAdmin flag.
     */
    public DevicePolicyManager devicePolicyManager;
    public ComponentName adminComponent;
    public boolean permissionRequested = false;
    /**
     * The preview player owned by playPreviewSound; playingView is the row that started the
     * current sound, so a second tap on it can stop playback.
     */
    public MediaPlayer mediaPlayer;
    public View playingView;
    /**
     * 0 means percentage and 1 means voltage. savedBatteryType is what was loaded when the view
     * was created; selectedBatteryType is the last tap. A difference between them sets
     * GreenCode.reservedFlagFirst.
     */
    public int savedBatteryType = 0;
    public int selectedBatteryType = 0;
    public Dialog firstDialog;
    public Dialog secondDialog;
    /** The alarm-volume and warning-sound dialogs, made and shown by SettingsPreferenceListener. */
    public Dialog alarmDialog;
    /** The same preferences under the names SettingsPreferenceListener uses. */
    public SwitchPreference requirePinPref, overlayPref;
    /**
     * Same object as vibrateOnAlertPref, assigned in onCreateView.
     */
    public CheckBoxPreference lightUpPref;
    public Dialog warningSoundDialog;
    /** The same launchers under the names SettingsPreferenceListener uses (PIN screen, sound screen). */
    public final ActivityResultLauncher pinLauncher = ringtoneLauncher;
    public final ActivityResultLauncher soundLauncher = fileLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first: it creates the PreferenceManager and calls
        // onCreatePreferences, so the preference screen exists before anything below.
        super.onCreate(savedInstanceState);

        // Cached for the listener classes and helpers that read these public fields instead of
        // calling getContext.
        context = getContext();
        hostActivity = getActivity();

        FlowUtil.getThemeMode(context);

        premiumStore = new SettingsPrefs(context, 0); // Premium settings store
        settingsStore = new SettingsPrefs(context, 1); // Regular settings store

        // Leaves a Crashlytics log entry naming this screen, so crash reports show it was opened.
        FirebaseCrashlytics.getInstance().log(tag);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Applies the app theme to the inflater's context before super.onCreateView inflates the
        // list.
        inflater.getContext().setTheme(R.style.AppTheme);
        // Preferences already exist here because onCreatePreferences ran during onCreate; only the
        // list view is built later, by super.onCreateView. The header is looked up with the text
        // of R.string.settings as its key, while the rest go through IntPrefsWriter.findPref with
        // key resource ids.
        headerPref = findPreference(getResources().getString(R.string.settings));
        themePref = IntPrefsWriter.findPref(this, R.string.appThemeKey);
        autoBootPref = (CheckBoxPreference) IntPrefsWriter.findPref(this, R.string.autoBootKey);
        sharePref = IntPrefsWriter.findPref(this, R.string.shareKey);
        instagramPref = IntPrefsWriter.findPref(this, R.string.followUsKey);
        telegramPref = IntPrefsWriter.findPref(this, R.string.joinGroupKey);
        youtubePref = IntPrefsWriter.findPref(this, R.string.subscribeYouTubeKey);
        subsPref = IntPrefsWriter.findPref(this, R.string.removeAdsKey);
        vipPref = IntPrefsWriter.findPref(this, R.string.vipClubKey);
        adsFreePref = IntPrefsWriter.findPref(this, R.string.adsFreeKey);
        personalizationPref = IntPrefsWriter.findPref(this, R.string.personalizeAdsKey);
        storePref = IntPrefsWriter.findPref(this, R.string.appNameKey);
        privacyPref = IntPrefsWriter.findPref(this, R.string.privacyPolicyKey);
        updatePref = IntPrefsWriter.findPref(this, R.string.updateKey);
        // These two keys name PIN and volume entries, yet the handlers and summaries below treat
        // the first as the ringtone row and the second as the volume row.
        ringtonePref = IntPrefsWriter.findPref(this, R.string.pinKey);
        subscriptionPref = IntPrefsWriter.findPref(this, R.string.volumeKey);
        rateAppPref = IntPrefsWriter.findPref(this, R.string.rateAppKey);
        feedbackPref = IntPrefsWriter.findPref(this, R.string.feedbackKey);
        aboutPref = IntPrefsWriter.findPref(this, R.string.about);
        lockPref = (SwitchPreference) IntPrefsWriter.findPref(this, R.string.stealthKey);
        // overlayPref and lightUpPref are set to the same objects as lockPref and
        // vibrateOnAlertPref, so code using either name sees one preference; reassigning one name
        // without the other would split them.
        overlayPref = lockPref;
        adminPref = (SwitchPreference) IntPrefsWriter.findPref(this, R.string.autoLockKey);
        vibrateOnAlertPref = (CheckBoxPreference) IntPrefsWriter.findPref(this, R.string.vibrateOnAlertKey);
        lightUpPref = vibrateOnAlertPref;
        percentBatteryPref = (CheckBoxPreference) IntPrefsWriter.findPref(this, R.string.percentageKey);
        voltageBatteryPref = (CheckBoxPreference) IntPrefsWriter.findPref(this, R.string.vOltageKey);
        fullBatteryPref = (CheckBoxPreference) IntPrefsWriter.findPref(this, R.string.fullBatteryKey);
        lowBatteryPref = (CheckBoxPreference) IntPrefsWriter.findPref(this, R.string.lowBatteryKey);
        tempBatteryPref = (CheckBoxPreference) IntPrefsWriter.findPref(this, R.string.tempBatteryKey);
        motionSensorPref = (CheckBoxPreference) IntPrefsWriter.findPref(this, R.string.motionDetectKey);
        theftPref = (CheckBoxPreference) IntPrefsWriter.findPref(this, R.string.chargerDetectKey);
        alarmPref = (CheckBoxPreference) IntPrefsWriter.findPref(this, R.string.autoTheftKey);
        gravitySensorPref = (CheckBoxPreference) IntPrefsWriter.findPref(this, R.string.flipDetectKey);
        vibratorPref = (CheckBoxPreference) IntPrefsWriter.findPref(this, R.string.vibratorKey);
        flashPref = (CheckBoxPreference) IntPrefsWriter.findPref(this, R.string.flashNotificationKey);
        soundPref = (CheckBoxPreference) IntPrefsWriter.findPref(this, R.string.soundNotificationKey);
        cleanPref = (CheckBoxPreference) IntPrefsWriter.findPref(this, R.string.overlayWarningKey);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setDivider(null); // No divider height or drawable; invalidates the list's item decorations

        // An optional "action" argument scrolls the list: "alarm" to adminPref, "theft" to
        // fullBatteryPref, "subs" to subsPref. Any other value, or no arguments, leaves the list
        // at the top.
        Bundle args = getArguments();
        if (args != null) {
            String key = args.getString("action");
            if (key != null) {
                switch (key) {
                    case "alarm" -> {
                        final Preference alarmRef = adminPref;
                        scrollToPreference(alarmRef); // deferred until the list exists

                    }
                    case "theft" -> {
                        final Preference fullBatteryRef = fullBatteryPref;
                        scrollToPreference(fullBatteryRef); // deferred until the list exists
                    }
                    case "subs" -> {
                        final Preference subsRef = subsPref;
                        scrollToPreference(subsRef); // deferred until the list exists
                    }
                }
            }
        }

        // Theme comes from premiumStore with default 1, shown as "Dark"; a stored value outside 0
        // to 2 leaves the summary as it was inflated.
        int getTheme = premiumStore.prefs.getInt("AppTheme", 1);
        switch (getTheme) {
            case 0 -> themePref.setSummary("Light");
            case 1 -> themePref.setSummary("Dark");
            case 2 -> themePref.setSummary("System Default");
        }


        /* ________________________________________
         ______________App Preferences______________
         __________________________________________*/

        headerPref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 27));
        themePref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 29));
        // autoBootPref changes and sharePref clicks both go to AutoBootPreferenceListener, each
        // through its own instance.
        autoBootPref.setOnPreferenceChangeListener(new AutoBootPreferenceListener(this));
        sharePref.setOnPreferenceClickListener(new AutoBootPreferenceListener(this));
        instagramPref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 0));
        telegramPref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 1));
        youtubePref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 2));
        subsPref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 3));

        /* Update subscription title */
        if (premiumStore.getSubscribed() || premiumStore.prefs.getBoolean("AppAdsSub1", false) || premiumStore.prefs.getBoolean("AppAdsSub2", false) || premiumStore.prefs.getBoolean("AppAdsSub3", false)) {
            SpannableString subsTitle = new SpannableString(getString(R.string.adsFreeTitle5));
            subsTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green500)), 0, subsTitle.length(), 0);
            subsPref.setSummary(subsTitle);
        } else {
            SpannableString subsTitle = new SpannableString(getString(R.string.removeAdsTitle));
            subsTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.default_summary_color)), 0, subsTitle.length(), 0);
            subsPref.setSummary(subsTitle);
        }

        storePref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 4));
        privacyPref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 5));
        updatePref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 28));

        /* ________________________________________
         ______________General Settings______________
         __________________________________________*/

        stealthPref = (SwitchPreference) IntPrefsWriter.findPref(this, R.string.hiddenAppKey);
        requirePinPref = stealthPref;
        pinPref = IntPrefsWriter.findPref(this, R.string.stealthPinKey);

        /* Remove any left PIN */
        if (settingsStore.getDefaultPin().equals(settingsStore.getSecurePin())) {
            settingsStore.setReqPin(false);
            stealthPref.setChecked(false);
        }

        stealthPref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 20));
        /* Check saved battery display preference on app start */
        if (settingsStore.prefs.getBoolean("BatteryType", true)) {
            savedBatteryType = 0;
            voltageBatteryPref.setChecked(false);
            percentBatteryPref.setChecked(true);
        } else {
            voltageBatteryPref.setChecked(true);
            savedBatteryType = 1;
            percentBatteryPref.setChecked(false);
        }

        chargeLevelPref = (SeekBarPreference) IntPrefsWriter.findPref(this, R.string.levelFullKey);
        if (chargeLevelPref != null) {
            // Both the value and the summary come from the store; for example, a saved full level
            // of 90 gives "Alert at selected battery charge level: 90%" in green700.
            chargeLevelPref.setValue(settingsStore.getLevelFull()); // Show saved full charge level on app start
            setHighlightedSummary(chargeLevelPref, "Alert at selected battery charge level: " + settingsStore.getLevelFull() + "%");
        }

        lowLevelPref = (SeekBarPreference) IntPrefsWriter.findPref(this, R.string.levelLowKey);
        if (lowLevelPref != null) {
            lowLevelPref.setValue(settingsStore.getLevelLow()); // Show saved low battery level on app start
            setHighlightedSummary(lowLevelPref, "Alert at selected low battery level: " + settingsStore.getLevelLow() + "%");
        }

        tempLevelPref = (SeekBarPreference) IntPrefsWriter.findPref(this, R.string.tempLevelKey);
        if (tempLevelPref != null) {
            tempLevelPref.setValue(settingsStore.getLevelTemp()); // Show saved temperature level on app start
            setHighlightedSummary(tempLevelPref, "Alert at selected temperature level: " + settingsStore.getLevelTemp() + "\u00b0C");
        }

        accelerationPref = (SeekBarPreference) IntPrefsWriter.findPref(this, R.string.senseMotionKey);
        if (accelerationPref != null) {
            // Hidden here first; further down its visibility is set to follow motionSensorPref.
            accelerationPref.setVisible(false);
            accelerationPref.setValue(settingsStore.getSenseMotion()); // Show saved sensor sensitivity on app start
            int senseMotionValue = settingsStore.getSenseMotion();
            // The stored sensitivity must be a valid index into ringtoneMultipliers. Index 0 is
            // the default, so its summary gets "*" plus defaultSummaryText1 appended.
            double[] ringtoneMultipliers = RingtoneUtil.ringtoneMultipliers;
            if (senseMotionValue == 0) {
                accelerationPref.setSummary("Acceleration \u00b1 " + " " + ringtoneMultipliers[settingsStore.getSenseMotion()] + " m/s\u00b2" + " " + "*" + getString(R.string.defaultSummaryText1));
            } else {
                accelerationPref.setSummary("Acceleration \u00b1 " + " " + ringtoneMultipliers[settingsStore.getSenseMotion()] + " m/s\u00b2");
            }
        }

        /* Show the flash preference only if the device has a camera flash */
        flashPref.setVisible(requireContext().getPackageManager().hasSystemFeature("android.hardware.camera.flash"));
        // soundPref is shown only when RingtoneUtil.isNotCharging returns true; otherwise it is
        // hidden and CheckFinger is saved as false.
        if (RingtoneUtil.isNotCharging(context)) {
            soundPref.setVisible(true);
        } else {
            soundPref.setVisible(false);
            settingsStore.setCheckFinger(false);
        }

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // On Android 12 (API 31) and later, the default vibrator from VibratorManager replaces the
        // VIBRATOR_SERVICE lookup. The row is shown only if a vibrator exists and reports
        // hardware.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            vibrator = vibratorManager.getDefaultVibrator();
        }
        vibratorPref.setVisible(vibrator != null && vibrator.hasVibrator()); // Hide vibrator preference if not present

        /* Update Pin and Ringtone Summary */
        updatePinSummary();
        updateRingtoneSummary();

        /* Retrieve a Device Policy Manager Instance and get the Admin component for Lock */
        devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(hostActivity, DeviceAdmin.class);
        // The stored CheckAdmin flag is honored only while the admin component is active. If admin
        // rights were removed elsewhere, the flag is saved as false so the switch and the store
        // agree.
        if (devicePolicyManager.isAdminActive(adminComponent)) {
            adminPref.setChecked(settingsStore.prefs.getBoolean("CheckAdmin", false));
        } else {
            adminPref.setChecked(false);
            app.concurrent.PrefsHelper.putBoolean(settingsStore.prefs, "CheckAdmin", false);
        }

        subscriptionPref.setSummary("Volume Level : " + settingsStore.getAlarmVolumeLevel()); // Update volume level on app start


        /* ________________________________________
         ______________Alert Settings______________
         __________________________________________*/

        chargeLevelPref.setVisible(false);
        lowLevelPref.setVisible(false);
        tempLevelPref.setVisible(false);

        SpannableString chargeTitle = new SpannableString("Battery Charge Level");
        chargeTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.default_summary_color)), 0, chargeTitle.length(), 17);

        // Titles are recolored with default_summary_color through setTitleText, which replaces any
        // title from the XML.
        setTitleText(chargeLevelPref, "Battery Charge Level");
        setTitleText(lowLevelPref, "Low Battery Warning Notification");
        setTitleText(tempLevelPref, "Temperature Warning Notification");

        // fullBattery defaults to true when the key is missing, while lowBattery and tempBattery
        // default to false. Each checkbox gets an ON/OFF summary.
        fullBatteryPref.setChecked(settingsStore.prefs.getBoolean("fullBattery", true));
        if (fullBatteryPref.isChecked()) {
            setOnOffSummary(fullBatteryPref, true);
            chargeLevelPref.setVisible(true);
        } else {
            setOnOffSummary(fullBatteryPref, false); // Update fullBattery pref to display switch status summary on app start.
        }

        alarmPref.setChecked(settingsStore.getAutoTheft());

        lowBatteryPref.setChecked(settingsStore.prefs.getBoolean("lowBattery", false));
        if (lowBatteryPref.isChecked()) {
            setOnOffSummary(lowBatteryPref, true);
            lowLevelPref.setVisible(true);
        } else {
            setOnOffSummary(lowBatteryPref, false); // Update lowBattery pref to display switch status summary on app start.
        }

        tempBatteryPref.setChecked(settingsStore.prefs.getBoolean("tempBattery", false));
        if (tempBatteryPref.isChecked()) {
            setOnOffSummary(tempBatteryPref, true);
            tempLevelPref.setVisible(true);
        } else {
            setOnOffSummary(tempBatteryPref, false); // Update tempBattery pref to display switch status summary on app start.
        }

        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without an accelerometer the title is replaced, motion detection is saved as off, and
        // the checkbox is unchecked and disabled so the user can't turn it back on.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            setTitleText(motionSensorPref, "Motion Sensor Not Detected");
            settingsStore.setMotionDetect(false); // Disable sensor and save to sharedpref
            motionSensorPref.setChecked(false); // Set the value of the switch
            if (motionSensorPref.isEnabled()) { // Then disable the CheckBoxPreference
                motionSensorPref.setEnabled(false);
            }
        }

        // Same handling for a missing gravity sensor, this time for flip detection.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) == null) {
            setTitleText(gravitySensorPref, "Gravity Sensor Not Detected");
            settingsStore.setFlipDetect(false); // Disable sensor and save to sharedpref
            gravitySensorPref.setChecked(false); // Set the value of the switch
            if (gravitySensorPref.isEnabled()) { // Then disable the CheckBoxPreference
                gravitySensorPref.setEnabled(false);
            }
        }

        // Acceleration and about preferences follow motion detection
        accelerationPref.setVisible(motionSensorPref.isChecked());

        // aboutPref is shown or hidden together with the acceleration seekbar.
        aboutPref.setVisible(motionSensorPref.isChecked());

        gravitySensorPref.setChecked(settingsStore.getFlipDetect()); // Update flipDetect pref to display switch status on app start
        theftPref.setChecked(settingsStore.getChargerDetect()); // Update chargerDetect pref to display switch status on app start

        // The about summary is drawn at 90% size with a normal-style span and the default summary
        // color over the whole text.
        String secondSummary = context.getString(R.string.aboutTitle5);
        SpannableString styledSummary = new SpannableString(secondSummary);
        StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.9f); // Scale the text to 90%
        styledSummary.setSpan(sizeSpan, 0, secondSummary.length(), 0);
        styledSummary.setSpan(boldSpan, 0, secondSummary.length(), 0);
        styledSummary.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.default_summary_color)), 0, secondSummary.length(), 0);
        aboutPref.setSummary(styledSummary);


        /* ________________________________________
         ______________Global Settings______________
         __________________________________________*/

        pinPref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 8));
        ringtonePref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 17));
        subscriptionPref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 18));
        rateAppPref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 19));
        feedbackPref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 21));
        lockPref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 22));
        adminPref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 23));
        vibrateOnAlertPref.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 24));

        // Only these two preferences are handled by this fragment's own onPreferenceChange.
        percentBatteryPref.setOnPreferenceChangeListener(this);
        voltageBatteryPref.setOnPreferenceChangeListener(this);

        fullBatteryPref.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 25));
        chargeLevelPref.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 26));
        alarmPref.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 9));
        lowBatteryPref.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 10));
        lowLevelPref.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 11));
        tempBatteryPref.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 12));
        tempLevelPref.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 13));
        motionSensorPref.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 14));
        // OverlayPermissionListener and AdminPermissionListener also take selectors: 0 for their
        // launchers, 1 and 2 for these preferences.
        accelerationPref.setOnPreferenceChangeListener(new OverlayPermissionListener(this, 1));
        gravitySensorPref.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 15));
        theftPref.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 16));

        vibratorPref.setOnPreferenceChangeListener(new AdminPermissionListener(this, 1));
        flashPref.setOnPreferenceChangeListener(new FlashAnnounceListener(this));
        soundPref.setOnPreferenceChangeListener(new OverlayPermissionListener(this, 2));
        cleanPref.setOnPreferenceChangeListener(new AdminPermissionListener(this, 2));

        // The app-settings entry is optional and is wired only if the inflated screen contains it.
        Preference sensorSettings = IntPrefsWriter.findPref(this, R.string.appSettingKey);
        if (sensorSettings != null)
            sensorSettings.setOnPreferenceClickListener(new FlashAnnounceListener(this));

        Preference actPrefs = IntPrefsWriter.findPref(this, 2131951716);
        SwitchPreference ampPref = (SwitchPreference) IntPrefsWriter.findPref(this, R.string.assistantPref);
        SwitchPreference ampActPref = (SwitchPreference) IntPrefsWriter.findPref(this, R.string.ampActKey);

        // The three assistant entries are wired only if all three exist. A click on the parent
        // entry runs ToggleRunnable with selector 12 over both switches.
        if (actPrefs != null && ampPref != null && ampActPref != null) {
            actPrefs.setOnPreferenceClickListener(new ToggleRunnable(12, ampPref, ampActPref, false));

            // ampPref starts from getAssAct and ampActPref from "AmpAct" (default false). Each
            // gets an AssistPrefToggleListener with index 0 or 1.
            ampPref.setChecked(settingsStore.getAssAct());
            ampPref.setOnPreferenceClickListener(new AssistPrefToggleListener(this, ampPref, 0));

            ampActPref.setChecked(settingsStore.prefs.getBoolean("AmpAct", false));
            ampActPref.setOnPreferenceClickListener(new AssistPrefToggleListener(this, ampActPref, 1));
        }


        /* ________________________________________
         ______________Ads Free Premium______________
         __________________________________________*/

        if (premiumStore.getAdsVip() || premiumStore.getAdsFree() || premiumStore.getLuckyAds() || premiumStore.getAdsPersonalization() || premiumStore.getLuckyPersonalization()) {
            if (premiumStore.getAdsVip()) {
                vipPref.setVisible(true);
                adsFreePref.setVisible(false);
                personalizationPref.setVisible(false);
                vipPref.setSummary("Expires on : " + FlowUtil.formatDate(premiumStore.prefs.getLong("AdsVIPTime", 0)));
            } else {
                vipPref.setVisible(false);
                adsFreePref.setVisible(false);
                personalizationPref.setVisible(false);
                if (premiumStore.getAdsFree() || premiumStore.getLuckyAds()) {
                    // With both flags set the combined title is used; otherwise the title names
                    // whichever flag is set.
                    String ADS_TITLE = premiumStore.getAdsFree() && premiumStore.getLuckyAds() ? "Lucky/Privileged Ads Free Mode" : premiumStore.getAdsFree() ? "Privileged Ads Free Mode" : "Lucky Ads Free Mode";
                    adsFreePref.setVisible(true);
                    adsFreePref.setTitle(ADS_TITLE);
                    String ads_free_summary;
                    if (premiumStore.getAdsFree() && premiumStore.getLuckyAds()) {
                        // A lucky expiry is the init time plus the duration, with missing keys
                        // read as 0. For example, LuckyAdsInit 1000 and LuckyAdsDuration 500
                        // format the time 1500. With both modes active, the summary holds two
                        // "Expires on" lines.
                        String t1 = FlowUtil.formatDate(premiumStore.prefs.getLong("AdsFreeTime", 0));
                        long luckyInit = premiumStore.prefs.getLong("LuckyAdsInit", 0);
                        String t2 = FlowUtil.formatDate(premiumStore.prefs.getLong("LuckyAdsDuration", 0) + luckyInit);
                        ads_free_summary = "Expires on : " + t1 + "\n" + "Expires on : " + t2;
                    } else if (premiumStore.getAdsFree()) {
                        ads_free_summary = "Expires on : " + FlowUtil.formatDate(premiumStore.prefs.getLong("AdsFreeTime", 0));
                    } else {
                        long luckyInit = premiumStore.prefs.getLong("LuckyAdsInit", 0);
                        ads_free_summary = "Expires on : " + FlowUtil.formatDate(premiumStore.prefs.getLong("LuckyAdsDuration", 0) + luckyInit);
                    }
                    adsFreePref.setSummary(ads_free_summary);
                }
                if (premiumStore.getAdsPersonalization() || premiumStore.getLuckyPersonalization()) {
                    // Same title and expiry rules as the ads-free row, using the personalization
                    // keys.
                    String PERSONALIZATION_TITLE = premiumStore.getAdsPersonalization() && premiumStore.getLuckyPersonalization() ? "Lucky/Personalization Mode" : premiumStore.getAdsPersonalization() ? "Personalization Mode" : "Lucky Personalization Mode";
                    personalizationPref.setVisible(true);
                    personalizationPref.setTitle(PERSONALIZATION_TITLE);
                    String personalization_summary;
                    if (premiumStore.getAdsPersonalization() && premiumStore.getLuckyPersonalization()) {
                        String t1 = FlowUtil.formatDate(premiumStore.prefs.getLong("AdsPersonalizationTime", 0));
                        long luckyInit = premiumStore.prefs.getLong("LuckyPersonalizationInit", 0);
                        String t2 = FlowUtil.formatDate(premiumStore.prefs.getLong("LuckyPersonalizationDuration", 0) + luckyInit);
                        personalization_summary = "Expires on : " + t1 + "\n" + "Expires on : " + t2;
                    } else if (premiumStore.getAdsPersonalization()) {
                        personalization_summary = "Expires on : " + FlowUtil.formatDate(premiumStore.prefs.getLong("AdsPersonalizationTime", 0));
                    } else {
                        long luckyInit = premiumStore.prefs.getLong("LuckyPersonalizationInit", 0);
                        personalization_summary = "Expires on : " + FlowUtil.formatDate(premiumStore.prefs.getLong("LuckyPersonalizationDuration", 0) + luckyInit);
                    }
                    personalizationPref.setSummary(personalization_summary);
                }
            }
        } else {
            // With no premium flag set, all three premium rows stay hidden.
            vipPref.setVisible(false);
            adsFreePref.setVisible(false);
            personalizationPref.setVisible(false);
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PreferenceManager manager = getPreferenceManager();
        // The PreferenceManager exists only after super.onCreate has started, so calling this
        // earlier fails with this exception.
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context themedContext = requireContext();
        PreferenceScreen newScreen;
        PreferenceScreen currentScreen = getPreferenceScreen();
        // Inflation writes the defaults of every preference in a single apply rather than one
        // write per preference.
        newScreen = manager.inflateFromResource(themedContext, 2132148232, currentScreen);
        // Inflating into the current screen can return the same instance. In that case nothing is
        // swapped. Otherwise the screen is set and bound once the fragment is initialized.
        setPreferenceScreen(newScreen);
    }

    public void resetAlarmSwitch() {
        // Auto-theft is switched off only when it is on and none of its three triggers (motion,
        // flip, charger) is enabled. alarmPref then mirrors the stored value, so alarmPref must
        // already be bound by onViewCreated.
        if (settingsStore.getAutoTheft() && !settingsStore.getMotionDetect() && !settingsStore.getFlipDetect() && !settingsStore.getChargerDetect()) {
            settingsStore.setAutoTheft(false);
            alarmPref.setChecked(settingsStore.getAutoTheft());
        }
    }

    public void updatePinSummary() {
        // A secure PIN that differs from the default means a PIN is set, shown as green "Secured"
        // text; otherwise the neutral prompt is shown. pinPref must already be assigned, which
        // happens in onViewCreated.
        if (!settingsStore.getDefaultPin().equals(settingsStore.getSecurePin())) {
            SpannableString securePin = new SpannableString("Secured [ Tap to Change PIN ]");
            securePin.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green500)), 0, securePin.length(), 0);
            pinPref.setSummary(securePin);
        } else {
            SpannableString pinText = new SpannableString("Secure this app with a PIN");
            pinText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.default_summary_color)), 0, pinText.length(), 0);
            pinPref.setSummary(pinText);
        }
    }

    public void updateRingtoneSummary() {
        File fileCustomUri;
        // RingtoneType defaults to 2 when unset. Only types 0 and 1 are checked; any other type
        // keeps its stored title.
        int ringtoneType = settingsStore.prefs.getInt("RingtoneType", 2);
        switch (ringtoneType) {
            case 0 -> {
                // Type 0 falls back to the default alarm sound only if the system default ringtone
                // URI constant is null.
                if (Settings.System.DEFAULT_RINGTONE_URI == null) {
                    settingsStore.setRingtoneType();
                    settingsStore.setRingtoneInt(0);
                    settingsStore.setRingtoneTitle("Alarm Sound Default");
                }
            }
            case 1 -> {
                fileCustomUri = new File(settingsStore.prefs.getString("CustomRingtoneUri", "NA"));
                // Type 1 keeps the custom file only if READ_EXTERNAL_STORAGE is granted
                // (checkSelfPermission returns 0 for granted) and the path in CustomRingtoneUri
                // (default "NA") exists. Otherwise the store is reset to the default sound.
                if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                    if (!fileCustomUri.exists()) {
                        settingsStore.setRingtoneType();
                        settingsStore.setRingtoneInt(0);
                        settingsStore.setRingtoneTitle("Alarm Sound Default");
                    }
                } else {
                    settingsStore.setRingtoneType();
                    settingsStore.setRingtoneInt(0);
                    settingsStore.setRingtoneTitle("Alarm Sound Default");
                }
            }
        }
        // Read after the fallbacks above, so the summary shows the title just reset when a
        // fallback happened.
        String ringtoneTitle = settingsStore.prefs.getString("RingtoneTitle", "Alarm sound default");
        ringtonePref.setSummary(ringtoneTitle);
    }

    /**
     * Tapping the view that is still playing stops playback. Tapping a different view, or the same
     * one after its sound ended, releases the old player and starts the named raw resource.
     */
    public void playPreviewSound(View view, String ringtoneSound) {
        // A null view is ignored and any current playback continues.
        if (view == null) {
            return;
        }

        // A second tap on the playing row only stops the player; the next tap on any row, that one
        // included, takes the else branch, which releases the old player and builds a new one.
        if (playingView != null && playingView == view && mediaPlayer != null && mediaPlayer.isPlaying()) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } else {
            playingView = view;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            try {
                // The sound name is resolved as a raw resource of this package and played through
                // an android.resource URI built from its id.
                int id = getResources().getIdentifier(ringtoneSound, "raw", context.getPackageName());
                mediaPlayer.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + id));
            } catch (IOException e) {
                e.getLocalizedMessage();
            }
            mediaPlayer.setLooping(false);
            // The stream type is set before prepare, as MediaPlayer requires. prepare is
            // synchronous, so start follows at once.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.getLocalizedMessage();
            }
            mediaPlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        // Releasing before super.onDestroy frees the player together with the fragment. Nulling it
        // means a later preview builds a fresh one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only the percentage and voltage checkboxes reach here. A tap saves the battery type from
        // which box was tapped and unchecks the other one, so at most one stays checked.
        String key = preference.getKey();
        if (key.equals(getResources().getString(R.string.percentageKey))) {
            selectedBatteryType = 0;
            settingsStore.setBatteryType(true); // Save user battery type changes and update on tap
            voltageBatteryPref.setChecked(false);
        } else if (key.equals(getResources().getString(R.string.vOltageKey))) {
            selectedBatteryType = 1;
            settingsStore.setBatteryType(false); // Save user battery type changes and update on tap
            percentBatteryPref.setChecked(false);
        }
        // For example, loaded as percentage (saved 0), a tap on voltage makes selected 1, so
        // GreenCode.reservedFlagFirst becomes true. This method only sets the flag and never
        // clears it.
        if (savedBatteryType != selectedBatteryType) {
            GreenCode.reservedFlagFirst = true;
        }

        // Returning newValue lets the tapped box take the state the user chose.
        return (boolean) newValue;
    }

    public void showPermissionSnackbar(String snackbarType) {
        Snackbar permissionSnackbar;
        try {
            // -2 is Snackbar.LENGTH_INDEFINITE, so the notice stays until one of its buttons
            // dismisses it. If the fragment is detached or the host view can't be found, the
            // exception is caught and nothing is shown.
            permissionSnackbar = Snackbar.make(requireActivity().findViewById(R.id.nav_host_fragment), "", -2);
        } catch (Exception e) {
            e.getLocalizedMessage();
            return;
        }
        View permissionView = permissionSnackbar.getView();
        try {
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) permissionView;
            snackbarLayout.bringToFront();
            // A transparent background with the inflated notice filling the layout (-1 is
            // MATCH_PARENT) means only the custom content is visible.
            snackbarLayout.setBackgroundColor(Color.TRANSPARENT);

            View permissionLayoutFrame = getLayoutInflater().inflate(R.layout.layout_permission_notice, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            snackbarLayout.addView(permissionLayoutFrame, layoutParams);
            ImageView clearMessageAppIcon = permissionView.findViewById(R.id.ic_settings);
            TextView clearMessageTitle = permissionView.findViewById(R.id.permission_title);
            TextView clearMessage = permissionView.findViewById(R.id.permission_summary);
            MaterialButton clearMessageAction = permissionView.findViewById(R.id.permission_grant);
            MaterialButton clearMessageIgnore = permissionView.findViewById(R.id.permission_ignore);

            ImageViewCompat.setImageTintList(clearMessageAppIcon, null);
            String message = "NA";
            String button = "Grant";
            // "over" and "admin" set their own message and button text; any other type keeps "NA"
            // and "Grant". The ignore button is always hidden here.
            clearMessageIgnore.setVisibility(View.GONE);
            switch (snackbarType) {
                case "over" -> {
                    message = "This requires Display Over Apps permission. Click GRANT, on the following screen select Battery Charge & Theft Alarm app and Enable!";
                    button = "GRANT";
                }
                case "admin" -> {
                    message = "Locking phone requires Device Admin permission. Click SHOW, on the following screen select Battery Charge & Theft Alarm app and Enable!";
                    button = "SHOW";
                }
            }
            clearMessage.setText(message);
            clearMessageAction.setText(button);
            // The action button receives the type, so PermissionClickListener can choose which
            // permission screen to open. The ignore button and the app icon use ModeClickListener
            // 11 and ClickListener 0.
            clearMessageAction.setOnClickListener(new PermissionClickListener(this, permissionSnackbar, snackbarType, 0));

            clearMessageIgnore.setOnClickListener(new ModeClickListener(permissionSnackbar, 11));

            clearMessageAppIcon.setOnClickListener(new ClickListener(permissionSnackbar, 0));

            LinearProgressIndicator progressBar = permissionView.findViewById(R.id.progress_horizontal);
            progressBar.setIndicatorColor(ContextCompat.getColor(context, R.color.default_summary_color));
            progressBar.setTrackColor(Color.parseColor("#FFCCCC"));
            // The bar fills to 100 over 10,000 ms with deceleration; the animation does not
            // dismiss the snackbar by itself.
            ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", 100);
            animator.setDuration(10000); // Set the duration for the animation in milliseconds
            animator.setInterpolator(new DecelerateInterpolator()); // Optional interpolator for smooth animation
            animator.start();

            permissionSnackbar.show();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /** Same as showPermissionSnackbar, under the name SettingsPreferenceListener uses. */
    public void showPermissionPrompt(String snackbarType) {
        showPermissionSnackbar(snackbarType);
    }

    public boolean isFragmentReady() {
        // True only if the fragment is attached, not being removed, not hidden and has a view;
        // callers can use it before touching preferences or views from delayed callbacks.
        return !this.isRemoving() && this.getActivity() != null && !this.isHidden() && this.isAdded() && this.getView() != null;
    }

    /**
     * ON is drawn in green700 and OFF in the default summary color, replacing any existing
     * summary.
     */
    public void setOnOffSummary(CheckBoxPreference checkBoxPreference, boolean on) {
        if (on) {
            SpannableString summaryOn = new SpannableString("ON");
            summaryOn.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green700)), 0, summaryOn.length(), 0);
            checkBoxPreference.setSummary(summaryOn);
        } else {
            SpannableString summaryOff = new SpannableString("OFF");
            summaryOff.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.default_summary_color)), 0, summaryOff.length(), 0);
            checkBoxPreference.setSummary(summaryOff);
        }
    }

    /**
     * Colors the whole summary green700, matching the ON state.
     */
    public void setHighlightedSummary(Preference preference, String summaryText) {
        SpannableString resultSummary = new SpannableString(summaryText);
        resultSummary.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green700)), 0, resultSummary.length(), 0);
        preference.setSummary(resultSummary);
    }

    /**
     * Colors the whole title with the default summary color, replacing any title set in the XML.
     */
    public void setTitleText(Preference preference, String titleText) {
        SpannableString titleString = new SpannableString(titleText);
        titleString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.default_summary_color)), 0, titleString.length(), 0);
        preference.setTitle(titleString);
    }
}
