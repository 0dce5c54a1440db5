package storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.dialogs.SettingsPrefs;

/**
 * Preference access of the legacy screens (activity.SplashScreen, service.ForeNotyService). It
 * reads and writes the app's mode-0 store, the one SettingsPrefs(context, 0) opens, so the legacy
 * screens see the same state as the current ones. The purchase getters only read what is stored.
 */
public final class PrefsManager {
    public final SharedPreferences preferences;

    public PrefsManager(Context context) {
        this.preferences = new SettingsPrefs(context, 0).prefs;
    }

    // Day of the month of the last legacy subscription check; 0 when never checked.
    public Integer getLastCheckDay() {
        return preferences.getInt("LastCheckDay", 0);
    }

    public void setLastCheckDay(Integer day) {
        preferences.edit().putInt("LastCheckDay", day).apply();
    }

    public String getUserName() {
        return preferences.getString("UserName", "NA");
    }

    public String getUserImageUrl() {
        return preferences.getString("UserDP", "NA");
    }

    public boolean isAdsFree() {
        return preferences.getBoolean("adsFree", false);
    }

    public void setAdsFree(Boolean value) {
        preferences.edit().putBoolean("adsFree", value).apply();
    }

    public boolean isVip() {
        return preferences.getBoolean("adsVIP", false);
    }

    public void setVip(Boolean value) {
        preferences.edit().putBoolean("adsVIP", value).apply();
    }

    // Alarm-stream volume of the warning sounds; the same key and default as the current
    // warning-sound settings.
    public int getWarningVolume() {
        return preferences.getInt("warningSoundLevel", 10);
    }

    public void setSubscribed(Boolean value) {
        preferences.edit().putBoolean("subscribed", value).apply();
    }
}
