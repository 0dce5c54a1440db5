package app.handlers;

import android.os.Handler;
import android.os.Message;

import com.torrenex.batterychargealarm.service.BatteryAppService;

import app.alerts.RingtoneUtil;
import app.dialogs.SettingsPrefs;

/**
 * Callback of BatteryAppService.mainHandler (kind 1). ServiceEventReceiver sends message 1 one
 * second after the last BATTERY_CHANGED. It picks the level and temperature announcements
 * (alertType batLvl, batLow, chaLvl, temp) from the announcement settings and lets
 * announceBattery speak them. Each level or temperature is announced once, when it is first
 * reached.
 */
public final class MessageCallback implements Handler.Callback {
    public final BatteryAppService service;
    public final int kind;
    public int lastLevel = -1;
    public int lastTemperature = -1;

    public MessageCallback(BatteryAppService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 1) {
            return false;
        }
        SettingsPrefs prefs = service.preferences;
        int level = service.batteryLevel;
        int temperature = service.batteryTemperature;
        if (level != lastLevel) {
            lastLevel = level;
            // wasUnpluged holds the charging state of the last BATTERY_CHANGED (charging or full).
            if (service.wasUnpluged) {
                // Charge levels: 80, 90, 95 and 100 each have their own box; only 100 is on by
                // default.
                if (prefs.getIsAnnoCharger() && prefs.prefs.getBoolean("IsAnnoChaLevel", false)
                        && ((level == 80 && prefs.prefs.getBoolean("IsAnnoChaLevel80", false))
                        || (level == 90 && prefs.prefs.getBoolean("IsAnnoChaLevel90", false))
                        || (level == 95 && prefs.prefs.getBoolean("IsAnnoChaLevel95", false))
                        || (level == 100 && prefs.prefs.getBoolean("IsAnnoChaLevel100", true)))) {
                    service.alertType = "chaLvl";
                    service.announceBattery();
                }
            } else if (prefs.getIsAnnoBattery()) {
                // Low level: AnnoBatLow indexes durationOptions (5..25 %), 15 % by default.
                if (prefs.prefs.getBoolean("IsAnnoBatteryLow", true)
                        && level == RingtoneUtil.durationOptions[prefs.prefs.getInt("AnnoBatLow", 2)]) {
                    service.alertType = "batLow";
                    service.announceBattery();
                } else if (prefs.prefs.getBoolean("IsAnnoBatteryLevel", false)
                        && ((level == 35 && prefs.prefs.getBoolean("IsAnnoBatLevel35", false))
                        || (level == 50 && prefs.prefs.getBoolean("IsAnnoBatLevel50", true))
                        || (level == 70 && prefs.prefs.getBoolean("IsAnnoBatLevel70", false)))) {
                    service.alertType = "batLvl";
                    service.announceBattery();
                }
            }
        }
        if (temperature != lastTemperature) {
            int previous = lastTemperature;
            lastTemperature = temperature;
            // AnnoTemp indexes levelOptions (30..50 °C), 39 °C by default. With IsAnnoTempInc every
            // further rise above that temperature is announced too.
            int limit = RingtoneUtil.levelOptions[prefs.prefs.getInt("AnnoTemp", 3)];
            boolean reached = prefs.prefs.getBoolean("IsAnnoTempInc", false)
                    ? temperature >= limit && temperature > previous
                    : temperature == limit;
            if (prefs.getIsAnnoTemperature() && reached) {
                service.alertType = "temp";
                service.announceBattery();
            }
        }
        return true;
    }
}
