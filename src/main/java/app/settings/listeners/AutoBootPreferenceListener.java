/*
 * Toggles the AutoBoot flag in SettingsFragment's premiumStore together with autoBootPref. On
 * click it opens the fragment named "appRateFragment" through FlowUtil.showFragment, using the
 * host activity.
 */
package app.settings.listeners;

import androidx.preference.Preference;

import app.dialogs.FlowUtil;

public final class AutoBootPreferenceListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public final SettingsFragment owner;

    public AutoBootPreferenceListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsFragment settingsFragment = this.owner;
        // newValue is ignored. The new state is always the inverse of autoBootPref.isChecked(), and every
        // branch returns false.
        if (settingsFragment.autoBootPref.isChecked()) {
            app.concurrent.PrefsHelper.putBoolean(settingsFragment.premiumStore.prefs, "AutoBoot", false);
            settingsFragment.autoBootPref.setChecked(false);
        } else {
            app.concurrent.PrefsHelper.putBoolean(settingsFragment.premiumStore.prefs, "AutoBoot", true);
            settingsFragment.autoBootPref.setChecked(true);
        }
        // Returning false stops the Preference from applying newValue itself, so the state set
        // above stands.
        return false;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        FlowUtil.showFragment(this.owner.hostActivity, "appRateFragment");
        // Returning false reports the click as not consumed, so the Preference's own click
        // handling still runs.
        return false;
    }
}
