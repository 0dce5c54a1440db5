/*
 * Flips one of two stored boolean switches when its preference is clicked. The mode given at
 * construction picks the switch: mode 0 drives "AssAct" and any other mode drives "AmpAct". Each
 * toggle reads the current stored value, writes its opposite through the fragment's settingsStore
 * preferences, and sets the switch it was built with to the same value, so the stored flag and the
 * shown switch stay in step.
 */
package app.settings.listeners;

import android.content.SharedPreferences;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.torrenex.batterychargealarm.util.GreenCode;

public final class AssistPrefToggleListener implements Preference.OnPreferenceClickListener {

    public final int mode;
    public final SettingsFragment fragment;
    public final SwitchPreference preference;

    public AssistPrefToggleListener(SettingsFragment fragment, SwitchPreference preference, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (mode) {
            case 0:
                // Handle assist button toggle click
                handleToggleAssPref();
                break;
            default:
                // Handle amp button toggle click
                handleToggleAmpPref();
                break;
        }

        // Returning false reports the click as not consumed; the stored flag and the switch have
        // already been changed by then.
        return false;
    }

    // Handle assist button toggle click
    private void handleToggleAssPref() {
        if (fragment.settingsStore.getAssAct()) {
            // if AssAct was switched on
            SharedPreferences.Editor editor = fragment.settingsStore.prefs.edit();
            editor.putBoolean("AssAct", false);
            editor.apply();
            preference.setChecked(false);
        } else {
            SharedPreferences.Editor editor = fragment.settingsStore.prefs.edit();
            editor.putBoolean("AssAct", true);
            editor.apply();
            preference.setChecked(true);
        }

        // Only the AssAct path sets GreenCode.reservedFlagThird, and it sets it whichever way the
        // switch moved; toggling AmpAct leaves the flag untouched.
        GreenCode.reservedFlagThird = true;
    }

    // Handle amp button toggle click
    private void handleToggleAmpPref() {
        // AmpAct is read straight from the preferences with a default of false, so a key that was
        // never written counts as off and the first click turns it on.
        if (fragment.settingsStore.prefs.getBoolean("AmpAct", false)) {
            // if AmpAct was switched on
            SharedPreferences.Editor editor = fragment.settingsStore.prefs.edit();
            editor.putBoolean("AmpAct", false);
            editor.apply();
            preference.setChecked(false);
        } else {
            SharedPreferences.Editor editor = fragment.settingsStore.prefs.edit();
            editor.putBoolean("AmpAct", true);
            editor.apply();
            preference.setChecked(true);
        }
    }

}
