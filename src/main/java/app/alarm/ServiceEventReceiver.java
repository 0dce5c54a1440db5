/*
 * Turns system broadcasts into alarm decisions for BatteryAppService, and holds no state of its
 * own. Every flag it reads or sets lives on the service or its application object. The mode given
 * at construction picks one of three handlers. Power connect and disconnect drive announcements
 * and the unplug alarm. Battery-changed updates drive the low-battery, temperature and full-charge
 * alerts. A private control action carries an ACTION_ID that stops, resets or rearms alarms. The
 * service flags work as one-shot latches: once a handler sets one, its alert will not fire again
 * until another path clears it.
 */
package app.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.widget.Toast;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.service.BatteryAppService;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class ServiceEventReceiver extends BroadcastReceiver {
    /**
     * Chooses the branch in onReceive: 0 for power connect and disconnect, 1 for battery state,
     * anything else for the control action.
     */
    public final int mode;
    public final BatteryAppService service;

    public ServiceEventReceiver(BatteryAppService service, int mode) {
        super();
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BatteryAppService service = this.service;
        switch (this.mode) {
            // power connected / disconnected
            case 0: {
                String action = intent.getAction();
                if (action != null) {
                    GreenCode app = service.app;
                    boolean started = GreenCode.started;
                    app.notifyListeners();
                    // wasCharging is true only after a connect broadcast; any other non-null
                    // action clears it.
                    service.wasCharging = action.equals("android.intent.action.ACTION_POWER_CONNECTED");
                    // An announcement needs both the global setting and IsAnnoChaAlert, which
                    // defaults to true when unset. alertType tells announceBattery whether to
                    // speak the connect or the disconnect text.
                    if (service.preferences.isAnnouncementEnabled()
                            && service.preferences.sharedPreferences.getBoolean("IsAnnoChaAlert", true)) {
                        service.alertType = action.equals("android.intent.action.ACTION_POWER_CONNECTED") ? "chaCon" : "chaDis";
                        service.announceBattery();
                    }
                    // The unplug alarm needs the app's appOpenShown flag, the unplug setting and a
                    // disconnect broadcast. alertFlags[0] must also be clear; the reset and theft
                    // control actions clear it, so it stops repeated alarms until then.
                    if (service.app.appOpenShown && service.preferences.isUnplugAlarmEnabled()
                            && action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")
                            && !service.alertFlags[0]) {
                        service.alertFlags[0] = true;
                        // Each path that calls startAlarm first stores its own value in
                        // lastBatteryLevel; the unplug path uses 3.
                        BatteryAppService.lastBatteryLevel = 3;
                        BatteryAppService.startAlarm(service, true);
                    }
                    // Plugging in clears the low-battery latch wasFull and cancels the
                    // notification that the low-battery path starts.
                    if (service.wasCharging) {
                        service.wasFull = false;
                        BatteryAppService.cancelAlertNotification(service, true);
                    }
                }
                return;
            }

            // battery state
            case 1: {
                boolean ringing = BatteryAppService.alarmRinging;
                String action = intent.getAction();
                if (action != null) {
                    intent.getBooleanExtra("present", false);
                    // Percentage from the raw level and scale, e.g. level 57 and scale 100 give
                    // 5700 / 100 = 57. The float division is truncated by the cast.
                    service.batteryLevel = (int) ((float) (intent.getIntExtra("level", -1) * 100) / intent.getIntExtra("scale", -1));
                    NumberFormat format = new DecimalFormat("#.##");
                    BatteryManager batteryManager = context.getSystemService(BatteryManager.class);
                    long currentNow = batteryManager.getLongProperty(2);
                    int intExtra = intent.getIntExtra("voltage", 0);
                    batteryManager.getIntProperty(3);
                    double current = currentNow;
                    double currentMilli = current / 1000.0;
                    batteryManager.getIntProperty(3);
                    intent.getIntExtra("temperature", 0);
                    intent.getIntExtra("temperature", 0);
                    float voltage = intExtra;
                    format.format(voltage / 1000.0f);
                    format.format(Math.abs(currentNow / 1E06f * voltage / 1000.0f));
                    batteryManager.getIntProperty(5);
                    batteryManager.getIntProperty(1);
                    Integer.parseInt(BatteryAppService.readFirstLine("/sys/class/power_supply/battery/voocchg_ing"));
                    // Divides charge counter by capacity percent as integers. A capacity that
                    // reads 0 gives 0.
                    int capacityPercent = batteryManager.getIntProperty(4);
                    int chargeRatio = capacityPercent != 0 ? batteryManager.getIntProperty(1) / capacityPercent : 0;
                    Integer.parseInt(BatteryAppService.readFirstLine("/sys/class/power_supply/battery/charge_full"));
                    format.format(Math.abs((Math.abs(currentNow) > 1000000L ? current / 1E06
                            : Math.abs(currentNow) > 1000L ? currentMilli : current) / 1E06
                            * (intExtra > 1000 ? intExtra / 1000.0 : intExtra)));
                    if (Math.abs(currentNow) > 1000000L) {
                        context.getString(R.string.current_now, Double.valueOf(current / 1E06));
                    } else if (Math.abs(currentNow) > 1000L) {
                        context.getString(R.string.current_now_ma, Double.valueOf(currentMilli));
                    } else {
                        context.getString(R.string.current_now_ua, Long.valueOf(currentNow));
                    }
                    context.getString(R.string.voltage, Double.valueOf(intExtra > 1000 ? intExtra / 1000.0 : intExtra));
                    batteryManager.getLongProperty(2);
                    int average = ((BatteryManager) service.getSystemService("batterymanager")).getIntProperty(2);
                    intent.getIntExtra("voltage", 0);
                    Math.abs(average / 100000);
                    batteryManager.getLongProperty(2);
                    batteryManager.getLongProperty(3);
                    // Only BATTERY_CHANGED runs the alert logic below.
                    if (action.equals("android.intent.action.BATTERY_CHANGED")) {
                        Handler handler = service.mainHandler;
                        // Removing any pending message 1 before posting it again leaves at most
                        // one queued. Steady updates keep pushing it back, so it fires 1000 ms
                        // after the last update.
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 1000L);
                        // The temperature extra is in tenths of a degree Celsius, so 325 becomes
                        // 32 by integer division.
                        service.batteryTemperature = intent.getIntExtra("temperature", 0) / 10;
                        int status = intent.getIntExtra("status", -1);
                        // Status 2 is BATTERY_STATUS_CHARGING and 5 is BATTERY_STATUS_FULL, so
                        // wasUnpluged is true while charging or full.
                        service.wasUnpluged = status == 2 || status == 5;
                        int level = service.batteryLevel;
                        // annotatePositionRadius and annotateLonSide cache the last temperature
                        // and level. The checks below run only when either value changed, so
                        // repeated identical broadcasts do nothing.
                        if ((service.batteryTemperature != service.annotatePositionRadius) || (level != service.annotateLonSide)) {
                            int plugged = intent.getIntExtra("plugged", -1);
                            service.annotatePositionRadius = service.batteryTemperature;
                            service.annotateLonSide = service.batteryLevel;
                            boolean pluggedIn = false;
                            // Plug types 1, 2 and 4 are AC, USB and wireless. From API 33, 8
                            // (dock) also counts as plugged in.
                            if (Build.VERSION.SDK_INT >= 33) {
                                if ((plugged != 1) && ((plugged != 2) && ((plugged != 4) && (plugged != 8)))) {
                                } else {
                                    pluggedIn = true;
                                }
                            } else {
                                if ((plugged != 1) && ((plugged != 2) && (plugged != 4))) {
                                } else {
                                    pluggedIn = true;
                                }
                            }
                            // The low-battery alert fires only when the level equals the
                            // configured value exactly, the device is neither charging nor
                            // plugged, and the wasFull latch is clear. The latch then blocks
                            // repeats.
                            if (service.preferences.sharedPreferences.getBoolean("lowBattery", false) && !service.wasUnpluged && !pluggedIn
                                    && service.batteryLevel == service.preferences.getLowBatteryLevel().intValue() && !service.wasFull) {
                                service.wasFull = true;
                                BatteryAppService.startNotificationService(service, true);
                            }
                            if (service.preferences.sharedPreferences.getBoolean("tempBattery", false)
                                    && service.batteryTemperature == service.preferences.getHighTemperature().intValue() && !service.wasPlugged) {
                                service.wasPlugged = true;
                                service.lastEventTime = System.currentTimeMillis() + 900000L;
                                BatteryAppService.startNotificationService(service, false);
                            }
                            service.preferences.getLowBatteryLevel();
                            if (service.wasFull) {
                                int currentLevel = service.batteryLevel;
                                service.preferences.getLowBatteryLevel().intValue();
                            }
                            // The low-battery latch clears once the level rises above the
                            // threshold, e.g. 16 with a setting of 15.
                            if (service.wasFull && service.batteryLevel > service.preferences.getLowBatteryLevel().intValue()) {
                                service.wasFull = false;
                                BatteryAppService.cancelAlertNotification(service, true);
                            }
                            // The temperature latch clears when the reading falls below the
                            // setting minus one, or when the 15 minutes have passed. With a
                            // setting of 45 it clears at 43 or lower.
                            if (service.wasPlugged && (service.batteryTemperature < service.preferences.getHighTemperature().intValue() - 1
                                    || System.currentTimeMillis() > service.lastEventTime)) {
                                service.wasPlugged = false;
                                BatteryAppService.cancelAlertNotification(service, false);
                            }
                            // When adsDisabledFlag is false, the method returns here. The
                            // full-charge check is then skipped.
                            if (!service.app.adsDisabledFlag) {
                                return;
                            }
                            // The full-charge alarm needs fullBattery, which defaults to true,
                            // plus charging or full status, a plugged source and a level at or
                            // above the setting. The screenOn latch keeps it to one ring until the
                            // alarmOn, alarmOff or alarmReset action clears it.
                            if (service.preferences.sharedPreferences.getBoolean("fullBattery", true) && service.wasUnpluged && pluggedIn
                                    && service.batteryLevel >= service.preferences.getFullBatteryLevel().intValue() && !service.screenOn) {
                                service.screenOn = true;
                                BatteryAppService.lastBatteryLevel = 0;
                                BatteryAppService.startAlarm(service, false);
                                // With auto-disable on, clearing appOpenShown turns off the unplug
                                // alarm in the connect and disconnect handler. It also lets
                                // serviceStop stop the service.
                                if (service.preferences.isAutoDisableEnabled()) {
                                    GreenCode application = (GreenCode) service.getApplication();
                                    application.appOpenShown = false;
                                }
                            }
                        }
                        intent.getIntExtra("level", -1);
                        intent.getIntExtra("plugged", -1);
                        intent.getIntExtra("status", -1);
                        service.getSystemService(PowerManager.class).isPowerSaveMode();
                    }
                }
                return;
            }

            // control broadcast
            default: {
                String action = intent.getAction();
                boolean ringing = BatteryAppService.alarmRinging;
                // Control broadcasts carry their command in ACTION_ID. A missing extra becomes
                // "NA" and is ignored, and a null value is skipped as well.
                if (Objects.equals(action, "ACTION_BATTERY_SERVICE_RECEIVER")) {
                    String simpleTxt = "NA";
                    if (intent.hasExtra("ACTION_ID")) {
                        simpleTxt = intent.getStringExtra("ACTION_ID");
                    }
                    if (simpleTxt != null) {
                        if (!simpleTxt.equals("NA")) {
                            switch (simpleTxt) {
                                // Clearing screenOn rearms the full-charge alarm.
                                case "alarmOff":
                                case "alarmOn":
                                    service.screenOn = false;
                                    return;
                                case "alarmReset":
                                    // Each teardown step has its own try, so one failure does not
                                    // skip the rest. A null mediaPlayer, for example, throws
                                    // inside its try, and the flash and volume steps still run.
                                    try {
                                        service.getContentResolver().unregisterContentObserver(service.settingsObserver);
                                    } catch (Exception e5) {
                                        e5.getLocalizedMessage();
                                    }
                                    try {
                                        ((Vibrator) service.getSystemService("vibrator")).cancel();
                                    } catch (Exception e6) {
                                        e6.getLocalizedMessage();
                                    }
                                    try {
                                        service.mediaPlayer.stop();
                                        service.mediaPlayer.reset();
                                        service.mediaPlayer.release();
                                        service.mediaPlayer = null;
                                    } catch (Exception e7) {
                                        e7.getLocalizedMessage();
                                    }
                                    // The flash task is cancelled, then the executor gets 800 ms
                                    // to finish before shutdownNow. The finally block forces
                                    // shutdownNow and turns the torch off even if the wait is
                                    // interrupted.
                                    try {
                                        Future checkOrdinal = service.flashTask;
                                        if (checkOrdinal != null) {
                                            checkOrdinal.cancel(true);
                                        }
                                        ExecutorService flashExecutor = service.flashExecutor;
                                        if (flashExecutor != null) {
                                            flashExecutor.shutdown();
                                            try {
                                                if (!service.flashExecutor.awaitTermination(800L, TimeUnit.MILLISECONDS)) {
                                                    service.flashExecutor.shutdownNow();
                                                }
                                            } finally {
                                                service.flashExecutor.shutdownNow();
                                                service.setTorch(false);
                                            }
                                        }
                                    } catch (Exception e8) {
                                        e8.getLocalizedMessage();
                                    }
                                    // Resetting retryCount and ringerSilenced restarts the
                                    // alarmVolInc escalation count.
                                    service.retryCount = 0;
                                    service.ringerSilenced = false;
                                    try {
                                        // Restores the alarm stream to the volume saved in
                                        // alarmVolume.
                                        service.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, service.alarmVolume, 0);
                                    } catch (Exception e9) {
                                        e9.getLocalizedMessage();
                                    }
                                    service.screenOn = false;
                                    // Clears the latches so that any alarm trigger can fire again.
                                    service.alertFlags[0] = false;
                                    BatteryAppService.alarmRinging = false;
                                    return;
                                case "alarmTheftOff":
                                case "alarmTheftOn":
                                    // Rearms the motion and flip detectors and clears the shared
                                    // alarm latch.
                                    BatteryAppService.startMotionDetection(service);
                                    BatteryAppService.startFlipDetection(service);
                                    service.alertFlags[0] = false;
                                    return;
                                case "alarmVolInc":
                                    service.retryCount = service.retryCount + 1;
                                    // The volume goes to maximum only on the third call while
                                    // ringerSilenced is false. Calls 1 and 2 only count, and later
                                    // calls do nothing until alarmReset.
                                    if (service.retryCount >= 3 && !service.ringerSilenced) {
                                        service.ringerSilenced = true;
                                        try {
                                            AudioManager audioManager = service.audioManager;
                                            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
                                        } catch (Exception e10) {
                                            e10.getLocalizedMessage();
                                        }
                                    }
                                    return;
                                case "flipStr":
                                    BatteryAppService.startFlipDetection(service);
                                    return;
                                case "motionStr":
                                    BatteryAppService.startMotionDetection(service);
                                    return;
                                // Posts the foreground notification again; any exception is
                                // swallowed.
                                case "notyDelete":
                                    try {
                                        service.startForegroundNotification();
                                        return;
                                    } catch (Exception ee) {
                                        return;
                                    }
                                case "serviceStop":
                                    // Stops only when no alarm is ringing and appOpenShown is
                                    // false. Otherwise the user is told to stop it by hand.
                                    if (!BatteryAppService.alarmRinging) {
                                        if (!((GreenCode) service.getApplication()).appOpenShown) {
                                            service.stopSelf();
                                            service.app.exitApp();
                                            return;
                                        }
                                    }
                                    // Duration 0 is Toast.LENGTH_SHORT.
                                    Toast.makeText(service.getApplicationContext(), "Stop manually, because alerts service are in activate mode!", 0).show();
                                    return;
                                default:
                                    return;
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
