/*
 * Runs as a sticky foreground service that keeps an ongoing notification alive, listens to
 * battery, power, user-present and in-app action broadcasts through receiver helpers, and drives
 * two outputs: a ringing alarm and spoken battery announcements. startAlarm opens AlarmActivity,
 * stops motion and flip sensing, and can lock the screen, wake it, vibrate, strobe the torch and
 * play a looping alarm-stream sound, lifting Do Not Disturb when policy access allows.
 * announceBattery picks a spoken message from alertType, gates it on ringer mode and DND settings,
 * and reschedules repeatRunnable to repeat it. The helper objects are built with this service and
 * an index and work on its public fields. The static methods read preferences and system managers
 * that onCreate assigns, so they need onCreate to have run.
 */
package com.torrenex.batterychargealarm.service;

import app.battery.SystemEventReceiver;

import androidx.core.app.NotificationCompat;

import app.handlers.MessageCallback;

import app.dialogs.SettingsPrefs;

import app.settings.listeners.PreparedStartListener;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.core.text.HtmlCompat;

import app.alarm.ServiceEventReceiver;
import app.alarm.ServiceRunnable;
import app.alarm.ServiceSensorListener;
import app.alarm.ServiceStartTask;
import app.alarm.VolumeObserver;

import app.alerts.RingtoneUtil;

import app.concurrent.PrefsHelper;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.AlarmActivity;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.define.DeviceAdmin;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BatteryAppService extends Service {
    public GreenCode app;
    public SettingsPrefs preferences;
    public Vibrator vibrator;
    public SensorManager sensorManager;
    public NotificationManager notificationManager;
    public PowerManager.WakeLock wakeLock;
    /**
     * Notification id passed to startForeground, so the ongoing notification is posted under this
     * fixed value.
     */
    public final int foregroundId = 4421;
    public CameraManager cameraManager;
    public MediaPlayer mediaPlayer;
    public Sensor accelerometer = null;
    public Sensor gravitySensor = null;
    public TextToSpeech textToSpeech;
    public String utteranceId;
    public boolean speechPending = false;


    /**
     * Shared across the process; startAlarm launches AlarmActivity only while this is false and
     * then sets it. startForegroundNotification also reads it to choose the content text and large
     * icon.
     */
    public static boolean alarmRinging = false;
    public static int lastBatteryLevel = -1;
    // Names of the detections that rang the alarm, listed by the legacy NotyTheftAlarmService.
    public static final ArrayList<String> alarmEvents = new ArrayList<>();

    /**
     * Registered in onCreate for ACTION_USER_PRESENT and unregistered in onDestroy.
     */
    public final SystemEventReceiver userPresentReceiver = new SystemEventReceiver(2);

    public Handler repeatHandler;

    public boolean userPresent = false;

    /**
     * Receives ACTION_POWER_CONNECTED and ACTION_POWER_DISCONNECTED; the same receiver class,
     * built with index 1, handles BATTERY_CHANGED in batteryReceiver.
     */
    public final ServiceEventReceiver powerReceiver = new ServiceEventReceiver(this, 0);

    public int lastChargeState = -1;
    public int lastPlugState = -1;
    /** Charging or full per the last BATTERY_CHANGED status (ServiceEventReceiver). */
    public boolean wasUnpluged = false;
    /** Temperature and level last seen by ServiceEventReceiver; alerts are checked only on a change. */
    public int annotatePositionRadius = -1;
    public int annotateLonSide = -1;
    public boolean wasCharging = false;
    public boolean wasFull = false;
    public boolean wasPlugged = false;

    public long lastEventTime = System.currentTimeMillis();

    public final ServiceEventReceiver batteryReceiver = new ServiceEventReceiver(this, 1);

    /**
     * Posts to the main looper and hands messages to MessageCallback, which is built with this
     * service and index 1.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper(), new MessageCallback(this, 1));

    public final boolean[] alertFlags = new boolean[4];

    public final boolean[] detectionFlags = new boolean[3];


    public boolean speechQueued = false;

    public int batteryLevel;
    public int batteryTemperature;

    public int speakCount = 0;

    public boolean ttsReady = false;

    public int alarmMode = 1;
    public int alarmStep = 1;

    public final ServiceStartTask backgroundTask = new ServiceStartTask(this, 1);

    public long lastBatteryCheck = 0;
    public final ServiceSensorListener proximityListener = new ServiceSensorListener(this, 1);

    public final VolumeObserver volumeObserver = new VolumeObserver(this, 1);
    public AudioManager audioManager;

    public int repeatCount = 0;

    /**
     * Posted by announceBattery to repeat an announcement, and removed whenever the repeat series
     * is cancelled.
     */
    public final ServiceRunnable repeatRunnable = new ServiceRunnable(this, 0);

    /**
     * Picks the spoken message in announceBattery; any value that matches no case, such as
     * "default", keeps the generic level message.
     */
    public String alertType = "default";
    /**
     * Updated only when the current alertType is one of the enabled repeat types, so
     * announceBattery can tell whether the type changed since the last repeated announcement.
     */
    public String lastAlertType = "default";

    public int retryCount = 0;
    public boolean ringerSilenced = false;

    /**
     * Registered on the application context for the in-app action
     * "ACTION_BATTERY_SERVICE_RECEIVER", which is the action the notification's delete intent
     * broadcasts.
     */
    public final ServiceEventReceiver actionReceiver = new ServiceEventReceiver(this, 2);
    public int sampleCount = 0;

    public boolean motionReady = true;

    public double peakLevelA = 0, peakLevelB = 0;

    /**
     * Reset by startMotionDetection to 0, g, g before the accelerometer listener is registered, so
     * the first reading is compared against that baseline.
     */
    public float prevAccelX;
    public float prevAccelY;
    public float prevAccelZ;

    public final ServiceSensorListener motionListener = new ServiceSensorListener(this, 2);

    public final ServiceSensorListener flipListener = new ServiceSensorListener(this, 0);

    public boolean screenOn;

    /**
     * Set in onCreate to two steps below the alarm stream's maximum (max 7 gives 5), then
     * overwritten in startAlarm with the current alarm-stream volume before that volume is
     * changed.
     */
    public int alarmVolume = 3;
    public boolean flashRunning = false;
    public boolean torchEnabled = false;
    public boolean flashToggled = false;

    /**
     * Recreated on each startAlarm with the torch enabled; any previous task and executor are
     * cancelled first, so only one strobe loop runs.
     */
    public ScheduledExecutorService flashExecutor;
    public ScheduledFuture<?> flashTask;

    /**
     * Scheduled every 150 ms on flashExecutor while the torch strobe is active.
     */
    public final ServiceStartTask flashRunnable = new ServiceStartTask(this, 0);

    /**
     * Decides whether startAlarm plays sound; it goes false only when DND is active and
     * notification policy access is not granted.
     */
    public boolean ringerAllowed = false;

    /**
     * Registered on Settings.System in startAlarm when the ChangeVol or incVol preference is set.
     */
    public final VolumeObserver settingsObserver = new VolumeObserver(this, 0);

    /**
     * Shown as the notification's "when" time, so the ongoing notification shows when the service
     * started.
     */
    public long startTimeMillis;
    public NotificationCompat.Builder notificationBuilder;
    public DevicePolicyManager devicePolicyManager;
    public ComponentName adminComponent;
    /**
     * Used only if building the amplitude waveform throws. It holds the same timings, played as
     * off/on pairs without amplitude control.
     */
    public long[] fallbackVibrationPattern;
    /**
     * First id from CameraManager, filled in by startAlarm; torch control in setTorch uses it.
     */
    public String cameraId;

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; clients interact by starting the service and through
        // broadcasts.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Starts backgroundTask on its own thread as soon as the service is created, before the
        // managers below are assigned.
        new Thread(backgroundTask).start();

        startTimeMillis = System.currentTimeMillis();
        app = (GreenCode) getApplication();
        preferences = new SettingsPrefs(this, 1);
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        cameraManager = (CameraManager) this.getSystemService(Context.CAMERA_SERVICE);

        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        // Leaves two steps of headroom below the alarm stream's maximum volume.
        alarmVolume = (audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) - 2);

        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // On Android 12 and later the vibrator comes from VibratorManager's default vibrator
        // instead of the legacy VIBRATOR_SERVICE handle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = (VibratorManager) this.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            vibrator = vibratorManager.getDefaultVibrator();
        }

        fallbackVibrationPattern = new long[]{0, 500, 300, 700, 500, 900, 600};

        // Needs notificationManager and startTimeMillis, which are both assigned above, because
        // the notification uses them.
        startForegroundNotification();
        devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(getApplicationContext(), DeviceAdmin.class);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("ACTION_BATTERY_SERVICE_RECEIVER");
        // Registered not exported on the application context, so only broadcasts aimed at this
        // package arrive; onDestroy unregisters from the same context, which the unregistration
        // must match.
        this.getApplicationContext().registerReceiver(actionReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);

        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Flip detection uses the gravity sensor; a device without one gets null, and
        // startFlipDetection then does nothing.
        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY); // physical gravity for flip detection
        IntentFilter userPresentFilter = new IntentFilter();
        userPresentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(userPresentReceiver, userPresentFilter);

        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, batteryFilter);

        IntentFilter powerFilter = new IntentFilter();
        powerFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        powerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(powerReceiver, powerFilter);

        // Runs ServiceRunnable index 1 on the main thread two seconds after creation.
        new Handler(Looper.getMainLooper()).postDelayed(new ServiceRunnable(this, 1), 2000);

        // The second delayed runnable (index 2) is queued only when the application already
        // reports the splash as shown.
        if (app.splashShown) {
            new Handler(Looper.getMainLooper()).postDelayed(new ServiceRunnable(this, 2), 2000);
        }
    }



    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The incoming intent is ignored; START_STICKY asks the system to recreate the service
        // after it is killed.
        return START_STICKY; // returns sticky for restart if killed
    }

    @Override
    public void onDestroy() {
        // Uses the application context because actionReceiver was registered there, unlike the
        // other three receivers.
        unregisterQuietly(getApplicationContext(), actionReceiver);
        unregisterQuietly(this, userPresentReceiver);
        unregisterQuietly(this, batteryReceiver);
        unregisterQuietly(this, powerReceiver);
        super.onDestroy();
    }

    /**
     * Swallows the IllegalArgumentException thrown for a receiver that is not registered, so
     * onDestroy still reaches the remaining unregistrations and super.onDestroy.
     */
    private static void unregisterQuietly(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Order matters here: the activity launch and sensor stop happen before sound, so motion or
     * flip callbacks cannot fire during the alarm. appOpen chooses which application flag is
     * cleared: true clears appOpenShown, which also makes the next startMotionDetection or
     * startFlipDetection unregister instead of register; false clears adsDisabledFlag.
     */
    public static void startAlarm(BatteryAppService service, boolean appOpen) {
        if (appOpen) {
            GreenCode application = (GreenCode) service.getApplication();
            application.appOpenShown = false;
        } else {
            GreenCode application = (GreenCode) service.getApplication();
            application.adsDisabledFlag = false;
        }

        // Guards against stacking AlarmActivity when the alarm is triggered again while already
        // ringing.
        if (!alarmRinging) {
            alarmRinging = true;
            Intent intent2 = new Intent(service.getApplicationContext(), AlarmActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ActivityOptions opts = ActivityOptions.makeCustomAnimation(service.getApplicationContext(), R.anim.slide_out_to_left, R.anim.slide_in_to_left);
            service.getApplicationContext().startActivity(intent2, opts.toBundle());
        }

        service.unregisterSensorListener("motionStr");
        service.unregisterSensorListener("flipStr");

        // lockNow is only called when the CheckAdmin preference is set and the DeviceAdmin
        // component is active, because locking without active admin rights throws a
        // SecurityException.
        if (service.preferences.prefs.getBoolean("CheckAdmin", false) && service.devicePolicyManager.isAdminActive(service.adminComponent)) {
            service.devicePolicyManager.lockNow();
        }

        // Captures the user's alarm-stream volume before it is overwritten with the preference
        // level further down.
        service.alarmVolume = service.audioManager.getStreamVolume(AudioManager.STREAM_ALARM);

        if (service.preferences.prefs.getBoolean("CheckLightUp", false)) {
            PowerManager pm = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = pm.isInteractive(); // returns if screen is on or off

            if (!isScreenOn) {
                // A dim screen wake lock with ACQUIRE_CAUSES_WAKEUP turns the display on; it is
                // released at the end of this method if still held, so the wake is brief.
                service.wakeLock = pm.newWakeLock(
                        PowerManager.SCREEN_DIM_WAKE_LOCK |
                                PowerManager.ACQUIRE_CAUSES_WAKEUP, "Voltwatch:battery"
                );
                service.wakeLock.acquire(3000); // times out after 3 sec
            }
        }
        if (service.preferences.prefs.getBoolean("CheckVib", false)) {
            try {
                // individual pulse pattern
                long[] timings = {0, 500, 300, 700, 500, 900, 600};

                // rising amplitude for each pulse
                int[] preciseAmplitudes = {33, 51, 75, 113, 170, 255, 0};

                if (service.vibrator.hasAmplitudeControl()) {
                    VibrationEffect effect = VibrationEffect.createWaveform(timings, preciseAmplitudes, 0);
                    service.vibrator.vibrate(effect);
                } else {
                    // no amplitude control: timings only
                    service.vibrator.vibrate(VibrationEffect.createWaveform(timings, 0));
                }

            } catch (Exception e) {
                service.vibrator.vibrate(VibrationEffect.createWaveform(service.fallbackVibrationPattern, 0));
            }

        }

        try {
            // Takes the first camera id; if there are none or access fails, cameraId keeps its
            // previous value, and the flash branch below is skipped while it is null.
            String[] cameraIds = service.cameraManager.getCameraIdList();
            if (cameraIds.length > 0) {
                service.cameraId = cameraIds[0];
            }
        } catch (CameraAccessException e) {
        }

        if (service.preferences.prefs.getBoolean("CheckFlash", false) && service.cameraId != null) {
           try {
               PackageManager pm =
                       service.getPackageManager();

               if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                   // Cancelling the old task and shutting down the old executor before scheduling
                   // keeps a second startAlarm from running two strobe loops at once.
                   if (service.flashTask != null) {
                       service.flashTask.cancel(true);
                   }
                   if (service.flashExecutor != null) {
                       service.flashExecutor.shutdownNow();
                   }
                   service.flashExecutor =
                           Executors.newSingleThreadScheduledExecutor();

                   // Fixed delay starts the first run immediately and waits 150 ms after each run
                   // finishes before the next one.
                   service.flashTask =
                           service.flashExecutor.scheduleWithFixedDelay(
                                   service.flashRunnable,
                                   0,
                                   150,
                                   TimeUnit.MILLISECONDS
                           );

               }
           } catch (Exception e) {
               e.getLocalizedMessage();
           }
        }

        service.ringerAllowed = true;

        // Any filter other than INTERRUPTION_FILTER_ALL means Do Not Disturb is active in some
        // form.
        if (service.notificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALL) {
            // DND is on: switch to priority mode that lets alarms through, if allowed
            if (service.notificationManager.isNotificationPolicyAccessGranted()) {
                service.notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);

                // Sets the policy to allow the alarms category only, with 0 for the call and
                // message sender arguments, so alarm-stream audio passes the priority filter set
                // just above.
                NotificationManager.Policy policy = new NotificationManager.Policy(
                        NotificationManager.Policy.PRIORITY_CATEGORY_ALARMS,
                        0,
                        0
                );
                service.notificationManager.setNotificationPolicy(policy);

                service.ringerAllowed = true;

            } else {
                // no policy access: the alarm sound stays off
                service.ringerAllowed = false;
            }
        }


        if (service.ringerAllowed) {
            if (service.preferences.prefs.getBoolean("ChangeVol", false) || service.preferences.prefs.getBoolean("incVol", false)) {
                ContentResolver cr = service.getApplicationContext().getContentResolver();
                // Observes all of Settings.System including descendants (notifyForDescendants
                // true).
                cr.registerContentObserver(Settings.System.CONTENT_URI, true, service.settingsObserver);
            }

            // Bundled resource URI used whenever the ringtone preference yields nothing playable.
            Uri currentAlarm = Uri.parse("android.resource://" + service.getPackageName() + "/" + R.raw.ultralowbattery); // fallback ringtone

            // Stops and releases any player left from an earlier alarm before a new one replaces
            // it.
            if (service.mediaPlayer != null) {
                service.mediaPlayer.stop(); // stop current playback
                service.mediaPlayer.release();
            }
            service.mediaPlayer = new MediaPlayer();


            try {
                // Ringtone preference codes: -2 is the system default, -1 a user-picked file, 1 to
                // 9 the bundled sounds, and any other value keeps the fallback.
                if (service.preferences.getRingtoneInt() == -2) {
                    // using the default system ringtone
                    Uri defaultAlarm = RingtoneUtil.getDefaultRingtoneUri(service.getApplicationContext());
                    if (defaultAlarm != null) {
                        currentAlarm = RingtoneUtil.getDefaultRingtoneUri(service.getApplicationContext());
                    }
                } else if (service.preferences.getRingtoneInt() == -1) {
                    // user's picked audio file, only if it is still valid
                    if (RingtoneUtil.isCustomRingtoneValid(service.getApplicationContext(), service.preferences)) {
                        // Reached only after isCustomRingtoneValid passes, so the "NA" default is
                        // not expected to be parsed here.
                        currentAlarm = Uri.parse(service.preferences.prefs.getString("CustomRingtoneUri", "NA"));
                    }
                } else {
                    // bundled ringtones
                    switch (service.preferences.getRingtoneInt()) {
                        case 1:
                            currentAlarm = Uri.parse("android.resource://" + service.getPackageName() + "/" + R.raw.piggy);
                            break;
                        case 2:
                            currentAlarm = Uri.parse("android.resource://" + service.getPackageName() + "/" + R.raw.wow);
                            break;
                        case 3:
                            currentAlarm = Uri.parse("android.resource://" + service.getPackageName() + "/" + R.raw.doubleredalert);
                            break;
                        case 4:
                            currentAlarm = Uri.parse("android.resource://" + service.getPackageName() + "/" + R.raw.systemlowbattery);
                            break;
                        case 5:
                            currentAlarm = Uri.parse("android.resource://" + service.getPackageName() + "/" + R.raw.cryptomode);
                            break;
                        case 6:
                            currentAlarm = Uri.parse("android.resource://" + service.getPackageName() + "/" + R.raw.suspenseful);
                            break;
                        case 7:
                            currentAlarm = Uri.parse("android.resource://" + service.getPackageName() + "/" + R.raw.phew);
                            break;
                        case 8:
                            currentAlarm = Uri.parse("android.resource://" + service.getPackageName() + "/" + R.raw.badbaby);
                            break;
                        case 9:
                            currentAlarm = Uri.parse("android.resource://" + service.getPackageName() + "/" + R.raw.morsecode);
                            break;
                        default:
                            // keeps the fallback ringtone
                            break;
                    }
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }

            try {
                if (service.mediaPlayer != null) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setLegacyStreamType(AudioManager.STREAM_ALARM)
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build();

                    service.mediaPlayer.setAudioAttributes(audioAttributes);
                    // Sets the alarm stream to the preference level with no flags, so no volume UI
                    // is shown; the previous level was saved in alarmVolume.
                    service.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, service.preferences.getAlarmVolumeLevel(), 0);

                    // currentAlarm can become null through the system default branch, so the
                    // bundled fallback is used instead.
                    service.mediaPlayer.setDataSource(service.getApplicationContext(), (currentAlarm != null) ? currentAlarm : Uri.parse("android.resource://" + service.getPackageName() + "/" + R.raw.ultralowbattery));
                    service.mediaPlayer.setLooping(true);
                    // Preparation runs asynchronously; the looping playback is expected to begin
                    // from PreparedStartListener once preparation completes.
                    service.mediaPlayer.prepareAsync();
                    service.mediaPlayer.setOnPreparedListener(new PreparedStartListener());
                }
            } catch (IOException e) {
                e.getLocalizedMessage();
            }
        }
        // Releases the wake lock taken above if it is still held; otherwise it times out on its
        // own after three seconds.
        if (service.wakeLock != null && service.wakeLock.isHeld()) {
            service.wakeLock.release();
        }
    }

    /**
     * Needs an accelerometer; without one neither register nor unregister happens. Registration
     * also requires appOpenShown and the motion preference, and otherwise any existing motion
     * listener is removed.
     */
    public static void startMotionDetection(BatteryAppService service) {
        if (service.accelerometer != null) {
            if (service.app.appOpenShown && service.preferences.getMotionDetect()) {
                service.prevAccelX = 0f;
                // Baseline of 0, g, g for X, Y, Z, which is what the motion listener compares the
                // first sample against.
                service.prevAccelY = SensorManager.GRAVITY_EARTH;
                service.prevAccelZ = SensorManager.GRAVITY_EARTH;
                service.sensorManager.registerListener(service.motionListener, service.accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            } else {
                service.unregisterSensorListener("motionStr");
            }
        }
    }

    /**
     * Each removal has its own try block, so a failure removing the proximity listener still lets
     * the volume observer be unregistered.
     */
    public final void unregisterListeners() {
        try {
            sensorManager.unregisterListener(proximityListener);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        try {
            getContentResolver().unregisterContentObserver(volumeObserver);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Speech requires the splash to have been shown and the TTS engine to exist and be ready;
     * otherwise it returns before any setting changes.
     */
    public final void announceBattery() {
        if (!app.splashShown || textToSpeech == null || !ttsReady) {
            return;
        }
        boolean allowByRingerMode = false;

        // only the first enabled ringer mode option is checked
        if (preferences.getIsAnnoEnableRing()) {
            // Example: with both the ring and vibrate options enabled and the phone in vibrate
            // mode, only the ring check applies, so this gives false.
            allowByRingerMode = audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        } else if (preferences.getIsAnnoEnableSilent()) {
            allowByRingerMode = audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
        } else if (preferences.getIsAnnoEnableVib()) {
            allowByRingerMode = audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE;
        }

        boolean allowByDND = false;

        // With DND active, the ringer mode result is ignored and the DND preference plus policy
        // access decide. With DND off, the ringer mode result alone decides.
        if (notificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALL) {
            if (preferences.getIsAnnoEnableDnd()) {
                allowByDND = notificationManager.isNotificationPolicyAccessGranted();
            } else {
                allowByDND = false;
            }
        } else {
            allowByDND = allowByRingerMode;
        }

        if (!allowByDND) {
            return;
        }

        // Generic message kept when alertType matches none of the cases below.
        String message = PrefsHelper.buildMessage(new StringBuilder("Default battery level is"), batteryLevel, "percent");
        switch (alertType) {
            case "batLow":
                // Below 10 percent the urgent wording is used: 8 gives "Battery is too low", 15
                // gives "Battery is low".
                message = batteryLevel < 10
                        ? PrefsHelper.buildMessage(new StringBuilder("Battery is too low"), batteryLevel, "percent left, please charge your phone immediately")
                        : PrefsHelper.buildMessage(new StringBuilder("Battery is low"), batteryLevel, "percent left");
                break;
            case "chaCon":
                message = "Charger connected";
                break;
            case "chaDis":
                message = "Charger disconnected";
                break;
            case "batLvl":
                message = PrefsHelper.buildMessage(new StringBuilder("Remaining battery is"), batteryLevel, "percent");
                break;
            case "chaLvl":
                // At 100 percent or more the message asks to unplug; below that it reports the
                // level reached.
                message = batteryLevel >= 100
                        ? "Battery is charged fully, please disconnect the charger"
                        : PrefsHelper.buildMessage(new StringBuilder("Battery is charging over"), batteryLevel, "percent");
                break;
            case "temp":
                message = PrefsHelper.buildMessage(new StringBuilder("Your device temperature is "), batteryTemperature, " degree celsius and needs to cool down");
                break;
        }
        // The speed and pitch preferences are indexes into ratioOptions, not the rates themselves.
        textToSpeech.setSpeechRate(RingtoneUtil.ratioOptions[preferences.getAnnoSpeed()]);
        textToSpeech.setPitch(RingtoneUtil.ratioOptions[preferences.getAnnoPitch()]);
        // nextInt can be negative, so the id can be negative too, for example -1234567; it only
        // has to tag this utterance.
        utteranceId = String.valueOf(new Random().nextInt() % 9999999);
        // Becomes true when DND is off, or when DND is on and the media policy was applied;
        // otherwise the method returns without speaking or touching the repeat schedule.
        boolean dndChanged = false;
        try {
            if (notificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALL) {
                if (preferences.getIsAnnoEnableDnd() && notificationManager.isNotificationPolicyAccessGranted()) {
                    notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
                    // The media category lets speech on STREAM_MUSIC through the priority filter.
                    NotificationManager.Policy policy = new NotificationManager.Policy(
                            NotificationManager.Policy.PRIORITY_CATEGORY_MEDIA,
                            0,
                            0
                    );
                    notificationManager.setNotificationPolicy(policy);
                    dndChanged = true;
                }
            } else {
                dndChanged = true;
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        if (!dndChanged) {
            return;
        }

        // When none of the charger, battery or temperature announcement options is enabled,
        // nothing is spoken and any pending repeat is cancelled.
        if (!preferences.getIsAnnoCharger() && !preferences.getIsAnnoBattery() && !preferences.getIsAnnoTemperature()) {
            if (repeatHandler != null) {
                repeatHandler.removeCallbacks(repeatRunnable);
                repeatHandler = null;
            }
        } else {
            Bundle params = new Bundle();
            params.putFloat(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC);
            params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, preferences.getAnnoVolume());
            // QUEUE_ADD appends the message after any utterance already playing rather than
            // cutting it off.
            textToSpeech.speak(message, TextToSpeech.QUEUE_ADD, params, utteranceId);
        }

        boolean typeChanged = !Objects.equals(alertType, lastAlertType);

        // Example with a count option of 3: a new type resets the count to 1. Each call with the
        // same repeatable type raises it to 2 and then 3, and each of those calls schedules a
        // repeat. The call that raises it to 4 schedules none, and the next call finds 4 at least
        // 3 + 1 and starts over at 1.
        if (typeChanged || repeatCount >= (RingtoneUtil.countOptions[preferences.getAnnoRepeatTime()] + 1)) {
            repeatCount = 1;
        }

        // A repeat-time index of 0 disables repeats, so any pending repeat is cancelled.
        if (preferences.getAnnoRepeatTime() != 0) {
            ArrayList<String> validAlerts = new ArrayList<>();
            if (preferences.getIsAnnoRepeatChaCon()) { validAlerts.add("chaCon"); }
            if (preferences.getIsAnnoRepeatChaDis()) { validAlerts.add("chaDis"); }
            if (preferences.getIsAnnoRepeatBatLevel()) { validAlerts.add("batLvl"); }
            if (preferences.getIsAnnoRepeatBatLow()) { validAlerts.add("batLow"); }
            if (preferences.getIsAnnoRepeatChaLevel()) { validAlerts.add("chaLvl"); }
            if (preferences.getIsAnnoRepeatTemp()) { validAlerts.add("temp"); }

            // lastAlertType is updated only for repeatable types, so a non-repeatable alert in
            // between does not count as a type change.
            if (validAlerts.contains(alertType)) {
                lastAlertType = alertType;
                // Only one repeat is pending at a time; the previous handler and callback are
                // dropped before a new one is posted.
                if (repeatHandler != null) {
                    repeatHandler.removeCallbacks(repeatRunnable);
                    repeatHandler = null;
                }
                repeatCount++;
                if (repeatCount <= RingtoneUtil.countOptions[preferences.getAnnoRepeatTime()]) {
                    repeatHandler = new Handler(Looper.getMainLooper());
                    // The delay preference indexes offsetOptions in seconds; a value of 30 there
                    // posts the repeat after 30000 ms.
                    repeatHandler.postDelayed(repeatRunnable, RingtoneUtil.offsetOptions[preferences.getAnnoRepeatDelay()] * 1000L);
                }
            } else {
                repeatCount = 1; //reset counter if alert is not on list
                if (repeatHandler != null) {
                    repeatHandler.removeCallbacks(repeatRunnable);
                    repeatHandler = null;
                }
            }
        } else {
            if (repeatHandler != null) {
                repeatHandler.removeCallbacks(repeatRunnable);
                repeatHandler = null;
            }
        }
    }

    /**
     * Reuses the bitmap of a BitmapDrawable directly. Other drawables are drawn into a new
     * ARGB_8888 bitmap at their intrinsic size, and a drawable without an intrinsic size, such as
     * a plain color, gets a 1x1 bitmap. Drawing changes the drawable's bounds.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public final void startForegroundNotification() {
        // IMPORTANCE_MIN keeps the ongoing notification quiet and low in the shade; creating a
        // channel with an existing id does not change its importance.
        NotificationChannel chan = new NotificationChannel("ForegroundService", "Foreground Service", NotificationManager.IMPORTANCE_MIN);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationManager.createNotificationChannel(chan);
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Android 12 and later require an explicit mutability flag, so FLAG_IMMUTABLE is used
        // there and FLAG_UPDATE_CURRENT on older versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        // Set as the large icon below, then replaced by the scaled icon before the notification is
        // built.
        Bitmap originalBitmap = drawableToBitmap(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_powe_settings_forced));
        SpannableString redSpan = new SpannableString("STOP");
        redSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, redSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Dismissing the notification broadcasts this action with ACTION_ID "notyDelete" to
        // actionReceiver; setPackage makes the broadcast explicit so the not-exported receiver can
        // get it.
        Intent yesReceive = new Intent("ACTION_BATTERY_SERVICE_RECEIVER");
        yesReceive.putExtra("ACTION_ID", "notyDelete");
        yesReceive.setPackage(getPackageName());
        PendingIntent pendingIntentYes = PendingIntent.getBroadcast(this, 125, yesReceive, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ForegroundService");
        builder.setContentTitle("Battery Service Started");
        builder.setOnlyAlertOnce(true);
        builder.setWhen(startTimeMillis);
        builder.setShowWhen(true);
        builder.setOngoing(true);
        builder.setSmallIcon(R.drawable.ic_battery_power_forced);
        builder.setLargeIcon(originalBitmap);
        builder.setContentIntent(pendingIntent);
        builder.setDeleteIntent(pendingIntentYes);
        builder.setSubText(HtmlCompat.fromHtml("<font color=\"" + ContextCompat.getColor(this, R.color.teal_700) + "\">Active</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Kept in a field so the same builder can be reused after this method returns.
        notificationBuilder = builder;
        // The text reflects alarmRinging only at the moment this method runs.
        builder.setContentText(alarmRinging ? "Battery Charge & Theft Alarm is ringing" : "Tap for ongoing Alerts");
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText("Service is running for selected detection types!");
        notificationBuilder.setStyle(style);
        Bitmap originalModLarge = drawableToBitmap(ContextCompat.getDrawable(getApplicationContext(), alarmRinging ? R.drawable.ic_mobile_security_forced : R.drawable.ic_power_battery_forced));
        // large icon scaled to fit 48dp
        int desiredSize = (int) (48 * this.getResources().getDisplayMetrics().density);
        Bitmap modLarge = null;
        if (desiredSize != 0) {
            float scale = Math.min((float) desiredSize / originalModLarge.getWidth(), (float) desiredSize / originalModLarge.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            modLarge = Bitmap.createBitmap(originalModLarge, 0, 0, originalModLarge.getWidth(), originalModLarge.getHeight(), matrix, true);
        }
        notificationBuilder.setLargeIcon(modLarge);
        Notification notification = notificationBuilder.build();
        // Promotes the service to foreground with the fixed id; onCreate calls this right after
        // the managers are set up.
        startForeground(foregroundId, notification);
    }

    /**
     * Removes the proximity listener and volume observer and stops speech in progress. With the
     * stop-repeat preference set, it also cancels the pending repeat and sets repeatCount to 10,
     * which ends the current repeat series.
     */
    public static void stopAlarm(BatteryAppService service) {
        service.unregisterListeners();

        if (service.textToSpeech.isSpeaking()) {
            service.textToSpeech.stop();
        }

        if (service.preferences.getIsAnnoStopRepeat()) {
            service.repeatCount = 10;

            if (service.repeatHandler != null) {
                service.repeatHandler.removeCallbacks(service.repeatRunnable);
                service.repeatHandler = null;
            }
        }
    }

    /**
     * Returns the first line of the file at path, null if the file is empty, or "000" when it
     * cannot be opened or read. The reader is closed in every case, and a close failure is
     * ignored.
     */
    public static String readFirstLine(String path) {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new java.io.FileReader(path), 1024);
            return br.readLine();
        } catch (IOException e) {
            return "000";
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Keys are "flipStr" and "motionStr"; any other string does nothing. Exceptions from the
     * sensor manager are swallowed.
     */
    public final void unregisterSensorListener(String strUse) {
        switch (strUse) {
            case "flipStr":
                try {
                    this.sensorManager.unregisterListener(flipListener);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
                break;
            case "motionStr":
                try {
                    this.sensorManager.unregisterListener(motionListener);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
                break;
        }
    }

    /**
     * Same gating as motion detection, but with the gravity sensor: it registers only when
     * appOpenShown and the flip preference are both true, and otherwise removes the flip listener.
     */
    public static void startFlipDetection(BatteryAppService service) {
        if (service.gravitySensor != null) {
            if (service.app.appOpenShown && service.preferences.getFlipDetect()) {
                service.sensorManager.registerListener(service.flipListener, service.gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
            } else {
                service.unregisterSensorListener("flipStr");
            }
        }
    }

    /**
     * Wakes the screen for up to three seconds if it is off. This wake lock is not released here
     * and relies on its timeout. The isPlugged argument is passed to NotificationService under the
     * extra "isLow".
     */
    public static void startNotificationService(BatteryAppService service, boolean isPlugged) {
        PowerManager pm = (PowerManager) service.getSystemService(POWER_SERVICE);
        boolean isScreenOn = pm.isInteractive(); // returns if the screen is on or off

        if (!isScreenOn) {
            service.wakeLock = pm.newWakeLock(
                    PowerManager.SCREEN_DIM_WAKE_LOCK |
                            PowerManager.ACQUIRE_CAUSES_WAKEUP, "Voltwatch:battery");
            service.wakeLock.acquire(3000); // keeps the screen on for 3 sec
        }

        Intent serviceIntent = new Intent(service, NotificationService.class);
        serviceIntent.putExtra("isLow", isPlugged);
        service.startService(serviceIntent);
    }

    public static void cancelAlertNotification(BatteryAppService service, boolean isLow) {
        // isLow true targets notification id 9010 and false targets 9020.
        int notyId = isLow ? 9010 : 9020;

        // Only this app's active notifications are returned, and each one whose id matches is
        // cancelled by id.
        StatusBarNotification[] notifications = service.notificationManager.getActiveNotifications();

        for (StatusBarNotification notification : notifications) {
            notification.getId();
            if (notification.getId() == notyId) {
                service.notificationManager.cancel(notyId);
            }
        }
    }

    /**
     * Both branches pass the requested state to setTorchMode for cameraId, which startAlarm must
     * have set; only CameraAccessException is swallowed.
     */
    public final void setTorch(boolean enabled) {
        if (enabled) {
            try {
                cameraManager.setTorchMode(cameraId, true); // enable the torch
            } catch (CameraAccessException e) {
                e.getLocalizedMessage();
            }
        } else {
            try {
                cameraManager.setTorchMode(cameraId, false); // disable the torch
            } catch (CameraAccessException e) {
                e.getLocalizedMessage();
            }
        }
    }
}
