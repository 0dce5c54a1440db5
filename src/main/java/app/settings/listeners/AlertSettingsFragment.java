/*
 * Builds the screen for alarm and spoken-announcement settings. onCreate gathers the preference
 * store and system services. onCreateView inflates the themed layout, starts a text-to-speech
 * engine and hides the collapsible sections. onViewCreated loads every switch, slider and check
 * box from SettingsPrefs, then attaches the shared listener objects. Those listeners hold a
 * reference back to this fragment and reach its views through the public fields, many of them
 * stored under two names. The summary builders turn boolean preferences into comma-separated
 * captions, and the static helpers animate a section's height, optionally turning an arrow.
 */
package app.settings.listeners;

import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.fragment.app.Fragment;

import app.alerts.RingtoneUtil;
import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import app.runner.TaskRunnable;
import app.toggles.SwitchChangeListener;
import app.ui.CustomToast;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.android.material.slider.Slider;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.flow.view.CheckBoxFullView;
import com.torrenex.batterychargealarm.flow.view.ImageFullView;
import com.torrenex.batterychargealarm.flow.view.SwitchFullView;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.ArrayList;

/**
 * The lifecycle order matters here. onCreate sets context and settingsPrefs, and both onCreateView
 * and onViewCreated read them without null checks.
 */
public class AlertSettingsFragment extends Fragment {

    /**
     * The simple class name is written to the Crashlytics log in onCreate, so crash reports show
     * that this screen was created.
     */
    public final String tag = getClass().getSimpleName();
    public View rootView;
    /**
     * onCreateView replaces this after shutting down any previous engine, and onDestroy shuts it
     * down and clears it, so the field never holds two engines at once.
     */
    public TextToSpeech textToSpeech = null;
    public Context context;
    public SettingsPrefs settingsPrefs;
    public AudioManager audioManager;
    /**
     * This stays null when SensorManager reports no default accelerometer, and so does its alias
     * accelerometerSensor; any reader has to allow for that.
     */
    public Sensor accelerometer = null;
    public SwitchFullView chargeAlertSwitch, chargingAlertSwitch, chargerLevelSwitch, batteryAlertSwitch, batteryLevelSwitch, batteryLowSwitch, tempSwitch;
    public Slider shakeSensitivitySlider, shakeVolumeSlider, shakeRepeatSlider;
    public Slider chargerLevelSlider, batteryLevelSlider, batteryLowSlider, tempSlider;
    public LinearLayout chargingContainer, chargerLevelContainer, batteryAlertContainer, batteryLevelContainer, batteryLowContainer, tempContainer;
    public TextView chargerLevelText, batteryLevelText, batteryLowText, tempText, notifyTimesText, notifyDelayText;
    public String selectedEngine;
    public ArrayList engines = new ArrayList();
    public CheckBox chargeLevel80Box, chargeLevel90Box, chargeLevel95Box, chargeLevel100Box, batteryLevel35Box, batteryLevel50Box, batteryLevel70Box;
    public NotificationManager notificationManager;
    public Slider notifyTimesSlider, notifyDelaySlider;
    public CheckBoxFullView chargerConnectedBox, chargerDisconnectedBox, batteryLevelBox, batteryLowBox, chargeEventChargerBox, chargeEventDischargerBox, chargeEventBatteryLevelBox, chargeEventBatteryLowBox, chargeEventChargeBox, alarmEventChargeBox;
    public CheckBoxFullView alarmEventChargerBox, alarmEventDischargerBox, alarmEventBatteryLevelBox, alarmEventBatteryLowBox, alarmEventTempBox;
    public ImageFullView ringerModeIcon, gravityModeIcon, shakeIcon, shakeVolumeIcon, shakeRepeatIcon, chargeEventIcon;
    public ImageFullView chargeNotificationIcon, alarmEventsIcon, speechEngineIcon, speechEngineSettings;
    public LinearLayout ringerModesContainer, gravityModesContainer, alarmEventsContainer, chargeEventsContainer, chargeNotificationContainer;
    public MaterialButton talkBackButton;
    /**
     * Only the failure branch in onCreateView writes this field in the code here.
     */
    public boolean ttsInitialized = false;
    /**
     * One instance is registered on all seven SwitchFullView switches in onViewCreated, so the
     * same object receives clicks from every one of them.
     */
    public final AnnoToggleListener switchListener = new AnnoToggleListener(this, 0);
    /**
     * Both fields use the same class with arguments 0 and 1. The first goes on the four
     * charge-level boxes (80, 90, 95, 100) and the second on the three battery-level boxes (35,
     * 50, 70).
     */
    public final AnnoLevelCheckListener chargeLevelCheckListener = new AnnoLevelCheckListener(this, 0);
    public final AnnoLevelCheckListener batteryLevelCheckListener = new AnnoLevelCheckListener(this, 1);
    /**
     * This instance is shared by every check-box row: charger, battery, charge-event and
     * alarm-event boxes. Separate ToggleClickListener instances with other arguments serve the
     * section icons.
     */
    public final ToggleClickListener checkBoxListener = new ToggleClickListener(this, 0);
    /**
     * This is added as the touch listener of every slider, with sliderChangeListener as its change
     * listener. Both are attached only after the slider's initial setValue.
     */
    public final ScreenHolder sliderListener = new ScreenHolder(this);
    public final SliderChangeListener sliderChangeListener = new SliderChangeListener(this);
    /**
     * The same objects under the names the listeners use. Each is set right after the field it
     * stands for.
     */
    public SettingsPrefs settings;
    public Sensor accelerometerSensor;
    public boolean ttsReady = false;
    public ArrayList pendingItems = new ArrayList();
    public String pendingText;
    public MaterialButton helpButton;
    public ImageFullView leftIconImage, rightIconImage, touchTarget;
    public ImageFullView ringModeToggleImage, volumeSliderToggleImage, shakeSliderToggleImage, flipToggleImage, shakeToggleImage, repeatToggleImage, chargeEventsToggleImage;
    public LinearLayout volumeContainer, shakeContainer, ringModeContainer, repeatContainer, chargeContainer, chargeLevelContainer, temperatureContainer;
    public Slider volumeSlider, shakeSlider, flipSlider, repeatCountSlider, repeatIntervalSlider, chargeLevelSlider, temperatureSlider;
    public TextView repeatCountLabel, repeatIntervalLabel;
    public CheckBoxFullView ringBox, vibrateBox, silentBox, dndBox, alarmBox;
    public CheckBoxFullView shakePhoneBox, flipBox, volumeKeyBox, temperatureIncreaseBox, chargeEventBox, temperatureBox;
    public SwitchFullView chargeSwitch, chargeLevelSwitch, temperatureSwitch;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FirebaseCrashlytics.getInstance().log(tag);
        // getContext() is non-null here because onCreate runs only after the fragment is attached.
        // The stored value is reused by every later method in this class.
        context = getContext();
        // This throws IllegalStateException when there is no host activity, failing before any
        // service lookup; the returned activity is not needed.
        requireActivity();
        // This single instance, also reachable as settings, carries every preference read in this
        // class, both the typed getters and the raw preferences lookups.
        settingsPrefs = new SettingsPrefs(context, 1);
        settings = settingsPrefs;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // getDefaultSensor returns null on devices without an accelerometer, so this line cannot
        // fail for that reason. The null result is simply stored.
        accelerometer = ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        accelerometerSensor = accelerometer;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // When the system reports no notification-policy access, the stored flag is forced to
        // false so the settings never claim access that is missing. A granted state leaves the
        // flag as it was.
        if (! notificationManager.isNotificationPolicyAccessGranted()) {
            settingsPrefs.setNotificationPolicyAccess(false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // A ContextThemeWrapper applies the theme from FlowUtil.getThemeResId to these views
        // whatever the host's theme is. With a null parent, the root gets no layout params from a
        // container.
        rootView = View.inflate(new ContextThemeWrapper(context, FlowUtil.getThemeResId(context)), R.layout.fragment_alert_settings_container, null);

        talkBackButton = rootView.findViewById(R.id.talkBack);
        speechEngineIcon = rootView.findViewById(R.id.speechEngineIcon);
        speechEngineSettings = rootView.findViewById(R.id.speechEngineSettings);
        helpButton = talkBackButton;
        leftIconImage = speechEngineIcon;
        rightIconImage = speechEngineSettings;

        // A view recreated while the fragment still lives finds the old engine in the field.
        // Shutting it down first keeps two engines from being bound at the same time.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        try {
            // Engine start-up is asynchronous. TtsInitListener is called later with the result, so
            // speaking cannot depend on the engine being ready right after this line.
            textToSpeech = new TextToSpeech(context, new TtsInitListener(this, 0));
        } catch (Exception e) {
            // If construction throws, the screen stays usable: the ready flag is cleared and a
            // toast reports the failure instead of a crash.
            ttsInitialized = false;
            CustomToast.showToast(true, context, "Initialization of speech service failed", 0, 4);
        }

        // Ringer Modes
        ringerModeIcon = rootView.findViewById(R.id.ringerModeIcon);
        touchTarget = ringerModeIcon;
        ringerModesContainer = rootView.findViewById(R.id.ringerModesContainer);
        volumeContainer = ringerModesContainer;
        // Sections start collapsed as GONE. expandView and expandWithArrow can later measure them
        // and reveal them with an animation.
        ringerModesContainer.setVisibility(View.GONE);

        // Gravity Modes
        gravityModeIcon = rootView.findViewById(R.id.gravityModeIcon);
        ringModeToggleImage = gravityModeIcon;
        gravityModesContainer = rootView.findViewById(R.id.gravityModesContainer);
        shakeContainer = gravityModesContainer;
        gravityModesContainer.setVisibility(View.GONE);

        chargerConnectedBox = rootView.findViewById(R.id.chargerConnected);
        chargerDisconnectedBox = rootView.findViewById(R.id.chargerDisconnected);
        batteryLevelBox = rootView.findViewById(R.id.batteryLevel);
        batteryLowBox = rootView.findViewById(R.id.batteryLow);

        // Shake
        shakeIcon = rootView.findViewById(R.id.shakeIcon);
        volumeSliderToggleImage = shakeIcon;
        shakeSensitivitySlider = rootView.findViewById(R.id.shakeSensitivitySlider);
        volumeSlider = shakeSensitivitySlider;
        shakeSensitivitySlider.setVisibility(View.GONE);
        shakeVolumeIcon = rootView.findViewById(R.id.shakeVolumeIcon);
        shakeSliderToggleImage = shakeVolumeIcon;
        shakeVolumeSlider = rootView.findViewById(R.id.shakeVolumeSlider);
        shakeSlider = shakeVolumeSlider;
        shakeVolumeSlider.setVisibility(View.GONE);
        shakeRepeatIcon = rootView.findViewById(R.id.shakeRepeatIcon);
        flipToggleImage = shakeRepeatIcon;
        shakeRepeatSlider = rootView.findViewById(R.id.shakeRepeatSlider);
        flipSlider = shakeRepeatSlider;
        shakeRepeatSlider.setVisibility(View.GONE);

        // Charge
        chargeEventIcon = rootView.findViewById(R.id.chargeEventIcon);
        shakeToggleImage = chargeEventIcon;
        chargeEventsContainer = rootView.findViewById(R.id.chargeEventsContainer);
        ringModeContainer = chargeEventsContainer;
        chargeEventsContainer.setVisibility(View.GONE);
        chargeEventChargerBox = rootView.findViewById(R.id.chargeEventCharger);
        ringBox = chargeEventChargerBox;
        chargeEventDischargerBox = rootView.findViewById(R.id.chargeEventDischarger);
        vibrateBox = chargeEventDischargerBox;
        chargeEventBatteryLevelBox = rootView.findViewById(R.id.chargeEventBatteryLevel);
        silentBox = chargeEventBatteryLevelBox;
        chargeEventBatteryLowBox = rootView.findViewById(R.id.chargeEventBatteryLow);
        dndBox = chargeEventBatteryLowBox;
        chargeEventChargeBox = rootView.findViewById(R.id.chargeEventCharge);
        alarmBox = chargeEventChargeBox;

        chargeNotificationIcon = rootView.findViewById(R.id.chargeNotificationIcon);
        repeatToggleImage = chargeNotificationIcon;
        chargeNotificationContainer = rootView.findViewById(R.id.chargeNotificationContainer);
        repeatContainer = chargeNotificationContainer;
        chargeNotificationContainer.setVisibility(View.GONE);
        notifyTimesText = rootView.findViewById(R.id.notifyTimesTV);
        repeatCountLabel = notifyTimesText;
        notifyTimesSlider = rootView.findViewById(R.id.notifyTimesSlider);
        repeatCountSlider = notifyTimesSlider;
        notifyDelayText = rootView.findViewById(R.id.notifyDelayTV);
        repeatIntervalLabel = notifyDelayText;
        notifyDelaySlider = rootView.findViewById(R.id.notifyDelaySlider);
        repeatIntervalSlider = notifyDelaySlider;

        alarmEventsIcon = rootView.findViewById(R.id.alarmEventsIcon);
        chargeEventsToggleImage = alarmEventsIcon;
        alarmEventsContainer = rootView.findViewById(R.id.alarmEventsContainer);
        alarmEventsContainer.setVisibility(View.GONE);

        alarmEventChargeBox = rootView.findViewById(R.id.alarmEventCharge);
        chargeEventBox = alarmEventChargeBox;
        alarmEventChargerBox = rootView.findViewById(R.id.alarmEventCharger);
        shakePhoneBox = alarmEventChargerBox;
        alarmEventDischargerBox = rootView.findViewById(R.id.alarmEventDischarger);
        flipBox = alarmEventDischargerBox;
        alarmEventBatteryLevelBox = rootView.findViewById(R.id.alarmEventBatteryLevel);
        volumeKeyBox = alarmEventBatteryLevelBox;
        alarmEventBatteryLowBox = rootView.findViewById(R.id.alarmEventBatteryLow);
        temperatureIncreaseBox = alarmEventBatteryLowBox;
        alarmEventTempBox = rootView.findViewById(R.id.alarmEventTemp);
        temperatureBox = alarmEventTempBox;

        // ToggleClicks
        ringerModeIcon.setOnImageClickedListener(new SettingsRowClickListener(this, 0));
        // Secondary Text
        chargeNotificationIcon.setSecondaryText(RingtoneUtil.countOptions[settingsPrefs.getNotifyTimesIndex()] + " time(s) at interval of " +
                RingtoneUtil.offsetOptions[settingsPrefs.getNotifyIntervalIndex()] + " second(s)");
        // Each selected event ends with ", ", so the last comma is removed here. For example
        // "Battery Low, Temperature, " becomes "Battery Low, Temperature " with the trailing space
        // kept. A blank result shows "None" instead.
        String s = getChargeEventsSummary();
        s = FlowUtil.isBlank(s) ? "None" : new StringBuilder(s).deleteCharAt(s.lastIndexOf(",")).toString();
        alarmEventsIcon.setSecondaryText(s);


        return rootView;
    }

    @Override
    public final void onDestroy() {
        // This releases the engine bound in onCreateView and clears the field, so a later
        // onCreateView does not shut the same engine down twice.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((View)requireView().getParent()).setBackgroundColor(Color.TRANSPARENT);
        // When the "action" argument is true, the TaskRunnable built with 13 is posted to the UI
        // thread's queue. It therefore runs after this setup method returns, not partway through
        // it.
        if (getArguments() != null && getArguments().getBoolean("action", false)) {
            ringerModeIcon.post(new TaskRunnable(this, 13));
        }
        final TextView txtEngineName = view.findViewById(R.id.speechEngineTitle);
        final GreenCode app = (GreenCode)context.getApplicationContext();
        // Only element 0 is read below. It is "1" exactly when getSpeechStatus() returns 1, so
        // status 0 or 2 both give the disabled icon, red text and speech_off. Element 1 maps 0 to
        // "NA", 1 to "Available" and any other value to "No Lang".
        final String[] speechEngineStatus = new String[]{
                ((Integer) app.getSpeechStatus()).intValue() == 1 ? "1" : "2",
                ((Integer) app.getSpeechStatus()).intValue() == 0 ? "NA"
                        : ((Integer) app.getSpeechStatus()).intValue() == 1 ? "Available" : "No Lang"};
        final boolean isSpeechEnabled = speechEngineStatus[0].equals("1");
        txtEngineName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, isSpeechEnabled ? R.drawable.ic_talk_back : R.drawable.ic_talk_back_disable), null, null, null);
        // The padding is given in pixels, so the gap is 16 px on every screen density.
        txtEngineName.setCompoundDrawablePadding(16);
        txtEngineName.setTextColor(ContextCompat.getColor(context, isSpeechEnabled ? R.color.black : R.color.red));
        txtEngineName.setText(getString(isSpeechEnabled ? R.string.speech_on : R.string.speech_off));

        // Charge Events
        chargerConnectedBox.setOnCheckBoxClickedListener(checkBoxListener);
        chargerDisconnectedBox.setOnCheckBoxClickedListener(checkBoxListener);
        batteryLevelBox.setOnCheckBoxClickedListener(checkBoxListener);
        batteryLowBox.setOnCheckBoxClickedListener(checkBoxListener);

        // Volume Control
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The range starts at 1 and ends one below the music stream's maximum. For a maximum of 15
        // the slider covers 1 to 14.
        shakeSensitivitySlider.setValueFrom(1F);
        shakeSensitivitySlider.setValueTo(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 1);
        // Listeners are added only after setValue, so loading the stored level does not reach
        // sliderChangeListener. The same order is kept for every slider below.
        shakeSensitivitySlider.setValue(settingsPrefs.getVolumeLevel());
        shakeSensitivitySlider.addOnSliderTouchListener(sliderListener);
        shakeSensitivitySlider.addOnChangeListener(sliderChangeListener);

        // This is the shared upper bound for several sliders. With the Slider's default start of
        // 0, each covers 0 to 4, and a stored value has to lie inside that range.
        final int minutesCount = 4;
        shakeVolumeSlider.setValueTo(minutesCount);
        shakeVolumeSlider.setValue(settingsPrefs.getShakeVolumeIndex());
        shakeVolumeSlider.addOnSliderTouchListener(sliderListener);
        shakeVolumeSlider.addOnChangeListener(sliderChangeListener);

        shakeRepeatSlider.setValueTo(minutesCount);
        shakeRepeatSlider.setValue(settingsPrefs.getShakeRepeatIndex());
        shakeRepeatSlider.addOnSliderTouchListener(sliderListener);
        shakeRepeatSlider.addOnChangeListener(sliderChangeListener);

        chargeEventChargerBox.setOnCheckBoxClickedListener(checkBoxListener);
        chargeEventDischargerBox.setOnCheckBoxClickedListener(checkBoxListener);
        chargeEventBatteryLevelBox.setOnCheckBoxClickedListener(checkBoxListener);
        chargeEventBatteryLowBox.setOnCheckBoxClickedListener(checkBoxListener);
        chargeEventChargeBox.setOnCheckBoxClickedListener(checkBoxListener);

        // The range is 0 to 2. The value read back from the preference is the index into
        // RingtoneUtil.countOptions used by the caption built in onCreateView.
        notifyTimesSlider.setValueTo(2);
        notifyTimesSlider.setValue(settingsPrefs.getNotifyTimesIndex());
        notifyTimesSlider.addOnSliderTouchListener(sliderListener);
        notifyTimesSlider.addOnChangeListener(sliderChangeListener);

        // The range is 0 to 5, and the stored value is the index into RingtoneUtil.offsetOptions
        // for the same caption.
        notifyDelaySlider.setValueTo(5);
        notifyDelaySlider.setValue(settingsPrefs.getNotifyIntervalIndex());
        notifyDelaySlider.addOnSliderTouchListener(sliderListener);
        notifyDelaySlider.addOnChangeListener(sliderChangeListener);

        alarmEventChargeBox.setOnCheckBoxClickedListener(checkBoxListener);
        alarmEventChargerBox.setOnCheckBoxClickedListener(checkBoxListener);
        alarmEventDischargerBox.setOnCheckBoxClickedListener(checkBoxListener);
        alarmEventBatteryLevelBox.setOnCheckBoxClickedListener(checkBoxListener);
        alarmEventBatteryLowBox.setOnCheckBoxClickedListener(checkBoxListener);
        alarmEventTempBox.setOnCheckBoxClickedListener(checkBoxListener);

        // Each section header gets its own listener instance. Within one class, the second
        // constructor argument is the only thing that tells these instances apart.
        gravityModeIcon.setOnImageClickedListener(new ToggleClickListener(this, 1));
        shakeIcon.setOnImageClickedListener(new AnnoToggleListener(this, 2));
        shakeVolumeIcon.setOnImageClickedListener(new SettingsRowClickListener(this, 2));
        shakeRepeatIcon.setOnImageClickedListener(new ToggleClickListener(this, 2));
        chargeEventIcon.setOnImageClickedListener(new AnnoToggleListener(this, 3));
        chargeNotificationIcon.setOnImageClickedListener(new SettingsRowClickListener(this, 3));
        alarmEventsIcon.setOnImageClickedListener(new ToggleClickListener(this, 3));
        MaterialButton speechButton = view.findViewById(R.id.speechField);
        speechButton.setOnClickListener(new TtsClickListener(this, 1));

        // These views are found only now, after onCreateView. Until this point the aliases
        // chargeSwitch, chargeContainer, chargeLevelSwitch, chargeLevelSlider and the temperature
        // ones are still null.
        chargeAlertSwitch = view.findViewById(R.id.chargeAlert);
        chargeSwitch = chargeAlertSwitch;
        chargingContainer = view.findViewById(R.id.containerCharging);
        chargeContainer = chargingContainer;
        chargingAlertSwitch = view.findViewById(R.id.chargingAlertSwitch);
        chargerLevelSwitch = view.findViewById(R.id.chargerLevelSwitch);
        chargeLevelSwitch = chargerLevelSwitch;
        chargerLevelContainer = view.findViewById(R.id.chargerLevelContainer);
        chargeLevelContainer = chargerLevelContainer;
        chargerLevelText = view.findViewById(R.id.chargerLevelTV);
        chargerLevelSlider = view.findViewById(R.id.chargerLevelSlider);
        chargeLevelSlider = chargerLevelSlider;
        batteryAlertSwitch = view.findViewById(R.id.batteryAlertSwitch);
        batteryAlertContainer = view.findViewById(R.id.batteryAlertContainer);
        batteryLevelSwitch = view.findViewById(R.id.batteryLevelSwitch);
        batteryLevelContainer = view.findViewById(R.id.containerBattery);
        batteryLevelText = view.findViewById(R.id.batteryLevelTV);
        batteryLevelSlider = view.findViewById(R.id.batteryLevelSlider);
        batteryLowSwitch = view.findViewById(R.id.batteryLowSwitch);
        batteryLowContainer = view.findViewById(R.id.containerBatteryLow);
        batteryLowText = view.findViewById(R.id.batteryLowTV);
        batteryLowSlider = view.findViewById(R.id.batteryLowSlider);
        tempSwitch = view.findViewById(R.id.tempSwitch);
        temperatureSwitch = tempSwitch;
        tempContainer = view.findViewById(R.id.containerTemp);
        temperatureContainer = tempContainer;
        tempText = view.findViewById(R.id.tempTV);
        tempSlider = view.findViewById(R.id.tempSlider);
        temperatureSlider = tempSlider;

        chargeAlertSwitch.setSwitchStatus(settingsPrefs.isChargeAlertEnabled());
        // Container visibility follows the same preference the switch shows, so the options under
        // a disabled switch start hidden.
        chargingContainer.setVisibility(settingsPrefs.isChargeAlertEnabled() ? View.VISIBLE : View.GONE);
        chargeAlertSwitch.setOnSwitchClickedListener(switchListener);

        // The raw preferences keys carry their own defaults. This switch is on when the key is
        // absent, while the charge-level switch below is off.
        chargingAlertSwitch.setSwitchStatus(settingsPrefs.preferences.getBoolean("IsAnnoChaAlert", true));
        chargingAlertSwitch.setOnSwitchClickedListener(switchListener);

        chargerLevelSwitch.setSwitchStatus(settingsPrefs.preferences.getBoolean("IsAnnoChaLevel", false));
        chargerLevelContainer.setVisibility(settingsPrefs.preferences.getBoolean("IsAnnoChaLevel", false) ? View.VISIBLE : View.GONE);
        chargerLevelSwitch.setOnSwitchClickedListener(switchListener);

        chargerLevelSlider.setValueTo(minutesCount);
        // The default index is 1. The label is then built from the slider's own value, so with the
        // default it shows RingtoneUtil.delayOptions[1] followed by "%".
        chargerLevelSlider.setValue(settingsPrefs.preferences.getInt("AnnoChaLevel", 1));
        setAnnouncementLabel(this, "chaLl", chargerLevelSlider.getValue());
        chargerLevelSlider.addOnSliderTouchListener(sliderListener);
        chargerLevelSlider.addOnChangeListener(sliderChangeListener);

        batteryAlertSwitch.setSwitchStatus(settingsPrefs.isBatteryAlertEnabled());
        batteryAlertSwitch.setOnSwitchClickedListener(switchListener);

        batteryAlertContainer.setVisibility(settingsPrefs.isBatteryAlertEnabled() ? View.VISIBLE : View.GONE);

        batteryLevelSwitch.setSwitchStatus(settingsPrefs.preferences.getBoolean("IsAnnoBatteryLevel", false));
        batteryLevelSwitch.setOnSwitchClickedListener(switchListener);

        batteryLevelContainer.setVisibility(settingsPrefs.preferences.getBoolean("IsAnnoBatteryLevel", false) ? View.VISIBLE : View.GONE);

        batteryLevelSlider.setValueTo(minutesCount);
        // The default index is 3, which gives RingtoneUtil.timeoutOptions[3] in the caption drawn
        // on the next line.
        batteryLevelSlider.setValue(settingsPrefs.preferences.getInt("AnnoBatLevel", 3));
        setAnnouncementLabel(this, "batLl", batteryLevelSlider.getValue());
        batteryLevelSlider.addOnSliderTouchListener(sliderListener);
        batteryLevelSlider.addOnChangeListener(sliderChangeListener);

        batteryLowSwitch.setSwitchStatus(settingsPrefs.preferences.getBoolean("IsAnnoBatteryLow", true));
        batteryLowSwitch.setOnSwitchClickedListener(switchListener);

        batteryLowContainer.setVisibility(settingsPrefs.preferences.getBoolean("IsAnnoBatteryLow", true) ? View.VISIBLE : View.GONE);

        // This reads AnnoBatLow itself with default 2, so the caption is right even though the
        // slider gets its value afterwards. The slider uses the same default, so both agree.
        updateAnnouncementLabel("batLo");
        batteryLowSlider.setValueTo(minutesCount);
        batteryLowSlider.setValue(settingsPrefs.preferences.getInt("AnnoBatLow", 2));
        batteryLowSlider.addOnSliderTouchListener(sliderListener);
        batteryLowSlider.addOnChangeListener(sliderChangeListener);

        tempSwitch.setSwitchStatus(settingsPrefs.isTempAlertEnabled());
        tempSwitch.setOnSwitchClickedListener(switchListener);
        tempContainer.setVisibility(settingsPrefs.isTempAlertEnabled() ? View.VISIBLE : View.GONE);

        updateAnnouncementLabel("temp");
        // Eight positions, 0 to 7, each an index into RingtoneUtil.levelOptions.
        // updateAnnouncementLabel above read the same key with the same default 3.
        tempSlider.setValueTo(7);
        tempSlider.setValue(settingsPrefs.preferences.getInt("AnnoTemp", 3));
        tempSlider.addOnSliderTouchListener(sliderListener);
        tempSlider.addOnChangeListener(sliderChangeListener);

        chargeLevel80Box = view.findViewById(R.id.chargeLevel80);
        chargeLevel90Box = view.findViewById(R.id.chargeLevel90);
        chargeLevel95Box = view.findViewById(R.id.chargeLevel95);
        chargeLevel100Box = view.findViewById(R.id.chargeLevel100);
        // With no stored values, only the 100 box starts checked among the charge levels, and only
        // the 50 box among the battery levels below.
        chargeLevel80Box.setChecked(settingsPrefs.preferences.getBoolean("IsAnnoChaLevel80", false));
        chargeLevel90Box.setChecked(settingsPrefs.preferences.getBoolean("IsAnnoChaLevel90", false));
        chargeLevel95Box.setChecked(settingsPrefs.preferences.getBoolean("IsAnnoChaLevel95", false));
        chargeLevel100Box.setChecked(settingsPrefs.preferences.getBoolean("IsAnnoChaLevel100", true));

        // Listeners are attached after setChecked, so restoring the stored state does not report
        // changes back to chargeLevelCheckListener.
        chargeLevel80Box.setOnCheckedChangeListener(chargeLevelCheckListener);
        chargeLevel90Box.setOnCheckedChangeListener(chargeLevelCheckListener);
        chargeLevel95Box.setOnCheckedChangeListener(chargeLevelCheckListener);
        chargeLevel100Box.setOnCheckedChangeListener(chargeLevelCheckListener);

        batteryLevel35Box = view.findViewById(R.id.batteryLevel35);
        batteryLevel50Box = view.findViewById(R.id.batteryLevel50);
        batteryLevel70Box = view.findViewById(R.id.batteryLevel70);
        batteryLevel35Box.setChecked(settingsPrefs.preferences.getBoolean("IsAnnoBatLevel35", false));
        batteryLevel50Box.setChecked(settingsPrefs.preferences.getBoolean("IsAnnoBatLevel50", true));
        batteryLevel70Box.setChecked(settingsPrefs.preferences.getBoolean("IsAnnoBatLevel70", false));

        batteryLevel35Box.setOnCheckedChangeListener(batteryLevelCheckListener);
        batteryLevel50Box.setOnCheckedChangeListener(batteryLevelCheckListener);
        batteryLevel70Box.setOnCheckedChangeListener(batteryLevelCheckListener);

        CheckBox tempCheckBox = view.findViewById(R.id.tempIncrease);
        tempCheckBox.setChecked(settingsPrefs.preferences.getBoolean("IsAnnoTempInc", false));
        // Only this temperature-increase box uses SwitchChangeListener. It is attached after
        // IsAnnoTempInc is restored, like the other boxes.
        tempCheckBox.setOnCheckedChangeListener(new SwitchChangeListener(this, 2));
    }

    /**
     * This rebuilds the battery-low or temperature caption from the stored preference, not from a
     * slider, so it can run before the slider has a value. Any other key is ignored. It repeats
     * the "batLo" and "temp" branches of setAnnouncementLabel, so wording and offsets must change
     * in both places.
     */
    public final void updateAnnouncementLabel(String s) {
        switch (s) {
            case "batLo":
                String output = RingtoneUtil.durationOptions[settingsPrefs.preferences.getInt("AnnoBatLow", 2)] + "%";
                SpannableString ss1 = new SpannableString("Announce when battery is less than or equal to " + output);
                // 47 is the length of the fixed prefix, so the red span and the 1.2× span cover
                // exactly the value and its percent sign. Changing the sentence means changing
                // this offset too. EXCLUSIVE_INCLUSIVE keeps text added at the end red.
                ss1.setSpan(new ForegroundColorSpan(Color.RED), 47, ss1.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ss1.setSpan(new RelativeSizeSpan(1.2f), 47, ss1.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                batteryLowText.setText(ss1);
                break;
            case "temp":
                String output2 = RingtoneUtil.levelOptions[settingsPrefs.preferences.getInt("AnnoTemp", 3)] + "°C";
                SpannableString ss2 = new SpannableString("Announce when temperature reaches above " + output2);
                // 40 is the length of "Announce when temperature reaches above ", so the spans
                // start on the value and cover the "°C" suffix.
                ss2.setSpan(new ForegroundColorSpan(Color.RED), 40, ss2.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ss2.setSpan(new RelativeSizeSpan(1.2f), 40, ss2.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tempText.setText(ss2);
                break;
        }
    }

    public final String getRingModesSummary() {
        String valBoolOptions = "";
        // Concatenating a null String appends the text "null", so every unselected mode leaves a
        // "null" marker. The replaceAll below removes those markers and any newline next to them.
        valBoolOptions += settingsPrefs.isRingModeRing() ? "Ring, " : null;
        valBoolOptions += settingsPrefs.isRingModeVibrate() ? "Vibrate, " : null;
        valBoolOptions += settingsPrefs.isRingModeSilent() ? "Silent, " : null;
        valBoolOptions += settingsPrefs.isRingModeDnd() ? "DND, " : null;
        valBoolOptions = valBoolOptions.replaceAll("\n?null\n?", "");
        // With Ring and DND set, the text goes from "Ring, nullnullDND, " to "Ring, DND, " and
        // then, once the last comma is deleted, to "Ring, DND ". With nothing set it is blank and
        // becomes "None".
        valBoolOptions = FlowUtil.isBlank(valBoolOptions) ? "None" :
                new StringBuilder(valBoolOptions).deleteCharAt(valBoolOptions.lastIndexOf(",")).toString();
        return valBoolOptions;
    }

    /**
     * This uses the same null-marker scheme over three gestures. With only Flip set, the text is
     * "Flip, " after stripping and "Flip " after the last comma is removed.
     */
    public final String getShakeSummary() {
        String valBoolOptions = "";
        valBoolOptions += settingsPrefs.isShakeGesture() ? "Shake Phone, " : null;
        valBoolOptions += settingsPrefs.isFlipGesture() ? "Flip, " : null;
        valBoolOptions += settingsPrefs.isVolumeGesture() ? "Volume, " : null;
        valBoolOptions = valBoolOptions.replaceAll("\n?null\n?", "");

        valBoolOptions = FlowUtil.isBlank(valBoolOptions) ? "None" :
                new StringBuilder(valBoolOptions).deleteCharAt(valBoolOptions.lastIndexOf(",")).toString();
        return valBoolOptions;
    }

    /**
     * Unlike the two summaries above, this returns the list with its trailing ", " and no "None"
     * fallback; onCreateView does that trimming for the alarm-events caption. With no event
     * selected the result is an empty string.
     */
    public final String getChargeEventsSummary() {
        String valBoolOptions = "";
        valBoolOptions += settingsPrefs.isEventChargerConnected() ? "Charger Connected, " : null;
        valBoolOptions += settingsPrefs.isEventChargerDisconnected() ? "Charger Disconnected, " : null;
        valBoolOptions += settingsPrefs.isEventBatteryLevel() ? "Battery Level, " : null;
        valBoolOptions += settingsPrefs.isEventBatteryLow() ? "Battery Low, " : null;
        valBoolOptions += settingsPrefs.isEventChargeLevel() ? "Charge Level, " : null;
        valBoolOptions += settingsPrefs.isEventTemperature() ? "Temperature, " : null;
        valBoolOptions = valBoolOptions.replaceAll("\n?null\n?", "");
        return valBoolOptions;
    }

    /**
     * This is the static counterpart of updateAnnouncementLabel. It takes the index from a slider
     * value, truncated by the int cast, and writes into ref's text views. The keys are "batLl",
     * "chaLl", "batLo" and "temp", and any other key does nothing. A value of 2.0 for "batLl"
     * shows RingtoneUtil.timeoutOptions[2] followed by "%"; an index past the array's end throws.
     */
    public static void setAnnouncementLabel(AlertSettingsFragment ref, String s, float v) {
        StringBuilder output;
        SpannableString ss;

        switch (s) {
            case "batLl":
                output = new StringBuilder(RingtoneUtil.timeoutOptions[(int)v] + "%");
                ss = new SpannableString("Announce battery level decreases by " + output);
                // 36 is the length of "Announce battery level decreases by ". In every branch the
                // span start equals that branch's prefix length.
                ss.setSpan(new ForegroundColorSpan(Color.RED), 36, ss.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new RelativeSizeSpan(1.2f), 36, ss.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ref.batteryLevelText.setText(ss);
                break;
            case "chaLl":
                output = new StringBuilder(RingtoneUtil.delayOptions[(int)v] + "%");
                ss = new SpannableString("Announce when the battery is charged by " + output);
                // 40 is the length of "Announce when the battery is charged by ", so only the
                // value and "%" turn red and larger.
                ss.setSpan(new ForegroundColorSpan(Color.RED), 40, ss.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new RelativeSizeSpan(1.2f), 40, ss.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ref.chargerLevelText.setText(ss);
                break;
            case "batLo":
                output = new StringBuilder(RingtoneUtil.durationOptions[(int)v] + "%");
                ss = new SpannableString("Announce when battery is less than or equal to " + output);
                ss.setSpan(new ForegroundColorSpan(Color.RED), 47, ss.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new RelativeSizeSpan(1.2f), 47, ss.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ref.batteryLowText.setText(ss);
                break;
            case "temp": {
                output = new StringBuilder(RingtoneUtil.levelOptions[(int)v] + "°C");
                ss = new SpannableString("Announce when temperature reaches above " + output);
                ss.setSpan(new ForegroundColorSpan(Color.RED), 40, ss.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new RelativeSizeSpan(1.2f), 40, ss.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ref.tempText.setText(ss);
                break;
            }
            default:
                break;
        }
    }

    /**
     * HeightAnimation, built with 0, runs from the current measured height. The duration in
     * milliseconds equals the height in dp: 300 px at density 2.0 gives 150 ms, so the section
     * closes at a steady speed whatever its size.
     */
    public static void collapseView(View paramView) {
        // getMeasuredHeight reflects the last measure pass, so the view must already be laid out
        // for the animation to start from its real height.
        final int initialHeight = paramView.getMeasuredHeight();
        Animation a = new HeightAnimation(paramView, initialHeight, 0);
        a.setDuration((int) (initialHeight
                / paramView.getContext().getResources().getDisplayMetrics().density));
        paramView.startAnimation(a);
    }

    /**
     * This runs the height animation, built with 2, while the arrow view turns from -180 to 0
     * degrees in 500 ms. A rotation of -180 looks the same as the 180 where expandWithArrow leaves
     * the arrow, so it turns back without a jump. The two animations are timed independently.
     */
    public static void collapseWithArrow(final View paramView, final View paramView2) {
        final int initialHeight = paramView.getMeasuredHeight();
        Animation a = new HeightAnimation(paramView, initialHeight, 2);
        ObjectAnimator objAnim = ObjectAnimator.ofFloat(paramView2,"rotation", -180, 0);
        objAnim.setDuration(500);
        objAnim.start();
        a.setDuration((int) (initialHeight
                / paramView.getContext().getResources().getDisplayMetrics().density));
        paramView.startAnimation(a);
    }

    public static void expandView(final View paramView) {
        // The view is measured at exactly the parent's current width with unbounded height, giving
        // the full height its content needs. That height is the target for HeightAnimation, built
        // with 1.
        paramView.measure(View.MeasureSpec.makeMeasureSpec(((View)paramView.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int j = paramView.getMeasuredHeight();
        // The height is set to 1 px before the view is made VISIBLE, so the first layout shows it
        // nearly closed rather than at its layout height.
        paramView.getLayoutParams().height = 1;
        paramView.setVisibility(View.VISIBLE);
        final Animation a = new HeightAnimation(paramView, j, 1);
        paramView.startAnimation(a);
    }

    /**
     * This measures the same way as expandView, then turns the arrow from 0 to 180 degrees over
     * 500 ms. The height animation lasts the height in dp as milliseconds, so 480 px at density
     * 3.0 gives 160 ms.
     */
    public static void expandWithArrow(final View paramView, final View paramView2) {
        // The cubic Bézier control points (0.77, 0) and (0.175, 1) give a slow start, a fast
        // middle and a slow finish to the height change.
        Interpolator interpolator =  PathInterpolatorCompat.create(0.77f, 0f, 0.175f, 1f);
        paramView.measure(View.MeasureSpec.makeMeasureSpec(((View)paramView.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int j = paramView.getMeasuredHeight();
        ObjectAnimator objAnim = ObjectAnimator.ofFloat(paramView2,"rotation", 0, 180);
        objAnim.setDuration(500);
        objAnim.start();
        paramView.getLayoutParams().height = 1;
        paramView.setVisibility(View.VISIBLE);
        final Animation a = new HeightAnimation(paramView, j, 1);
        a.setDuration((int) (j
                / paramView.getContext().getResources().getDisplayMetrics().density));
        a.setInterpolator(interpolator);
        paramView.startAnimation(a);
    }
}
