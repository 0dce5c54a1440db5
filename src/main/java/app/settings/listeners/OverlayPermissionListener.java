/*
 * Handles the overlay-permission activity result and two SettingsFragment preferences, with kind
 * choosing the branch. Activity results behave alike for every kind: a set permissionRequested
 * flag swallows one result, and otherwise a toast reports whether the host activity may draw over
 * other apps. For preference changes, kind 1 saves the motion sensitivity and rebuilds the
 * acceleration summary, while other kinds flip the sound checkbox through
 * settingsStore.setSoundEnabled.
 */
package app.settings.listeners;

import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import app.alerts.RingtoneUtil;
import app.dialogs.SettingsPrefs;
import app.ui.CustomToast;

import com.torrenex.batterychargealarm.R;

public final class OverlayPermissionListener implements ActivityResultCallback, Preference.OnPreferenceChangeListener {
    public final int kind;
    public final SettingsFragment owner;

    public OverlayPermissionListener(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.owner = settingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        int i = this.kind;
        SettingsFragment settingsFragment = this.owner;
        switch (i) {
            case 1:
                try {
                    SettingsPrefs settingsPrefs = settingsFragment.settingsStore;
                    // newValue must be an Integer; anything else throws before the edit and is
                    // caught below, so nothing is stored, yet the method still returns true.
                    Integer level = (Integer) newValue;
                    SharedPreferences.Editor editor = settingsPrefs.prefs.edit();
                    editor.putInt("senseMotion", level);
                    editor.apply();
                    // The summary uses the value read back from settingsStore as an index into
                    // RingtoneUtil.ringtoneMultipliers; an out-of-range value leaves the summary
                    // unchanged, although the value stays stored.
                    int intValue = settingsFragment.settingsStore.getSenseMotion();
                    double[] multipliers = RingtoneUtil.ringtoneMultipliers;
                    // Level 0 appends the aws_warning string after the unit; other levels show
                    // only the multiplier and the unit.
                    if (intValue == 0) {
                        settingsFragment.accelerationPref.setSummary("Acceleration ±  " + multipliers[settingsFragment.settingsStore.getSenseMotion().intValue()] + " m/s² *" + settingsFragment.getString(R.string.aws_warning));
                    } else {
                        settingsFragment.accelerationPref.setSummary("Acceleration ±  " + multipliers[settingsFragment.settingsStore.getSenseMotion().intValue()] + " m/s²");
                    }
                } catch (Exception e) {
                    // Invalid values leave the summary as it is
                }
                // Returning true lets the Preference apply newValue itself as well.
                return true;
            default:
                // newValue is ignored: the sound state becomes the inverse of soundPref's current
                // check, and returning false stops the Preference from applying newValue itself.
                if (settingsFragment.soundPref.isChecked()) {
                    settingsFragment.soundPref.setChecked(false);
                    settingsFragment.settingsStore.setSoundEnabled(Boolean.FALSE);
                } else {
                    settingsFragment.soundPref.setChecked(true);
                    settingsFragment.settingsStore.setSoundEnabled(Boolean.TRUE);
                }
                return false;
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        int i = this.kind;
        ActivityResult resultValue = (ActivityResult) result;
        SettingsFragment settingsFragment = this.owner;
        switch (i) {
            case 0:
                // Clearing the flag means only the first result after a request is skipped; later
                // results show a toast.
                if (settingsFragment.permissionRequested) {
                    settingsFragment.permissionRequested = false;
                    return;
                } else if (Settings.canDrawOverlays(settingsFragment.hostActivity)) {
                    CustomToast.showToast(false, settingsFragment.context, "Display over other Apps Permission granted", 0, 2);
                    return;
                } else {
                    CustomToast.showToast(false, settingsFragment.context, "Display over other Apps Permission denied", 0, 3);
                    return;
                }
            default:
                if (settingsFragment.permissionRequested) {
                    settingsFragment.permissionRequested = false;
                    return;
                } else if (Settings.canDrawOverlays(settingsFragment.hostActivity)) {
                    CustomToast.showToast(false, settingsFragment.context, "Display over other Apps Permission granted", 0, 2);
                    return;
                } else {
                    CustomToast.showToast(false, settingsFragment.context, "Display over other Apps Permission denied", 0, 3);
                    return;
                }
        }
    }
}
