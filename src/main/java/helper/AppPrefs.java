package helper;

import android.content.Context;
import android.content.SharedPreferences;

import app.dialogs.SettingsPrefs;

/**
 * Preference access of the legacy intro and settings screens, over the app's mode-0 store (the
 * one SettingsPrefs(context, 0) opens). isAdsAllowed only reads the stored purchase flags.
 */
public final class AppPrefs {
    public final SharedPreferences sharedPreferences;

    public AppPrefs(Context context) {
        this.sharedPreferences = new SettingsPrefs(context, 0).prefs;
    }

    // 0 or 1 as stored by the legacy splash's device survey.
    public int getNavigationBarHeight() {
        return sharedPreferences.getInt("NavBarHeight", 0);
    }

    // True when a stored ad-free or VIP purchase removes the banner.
    public Boolean isAdsAllowed() {
        return sharedPreferences.getBoolean("adsFree", false) || sharedPreferences.getBoolean("adsVIP", false);
    }

    public int getConsentStatus() {
        return sharedPreferences.getInt("ConsentStatus", -2);
    }
}
