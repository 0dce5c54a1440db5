package app.settings.listeners;

import androidx.preference.Preference;

import app.dialogs.FlowUtil;

/**
 * Each handler takes the owning SettingsFragment and reads its fields directly, so it must only be
 * built after those preferences and stores exist.
 */
public final class AutoBootPreferenceListener implements C0.n_2, C0.o_2 {
    public final SettingsFragment owner;

    public AutoBootPreferenceListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    @Override
    public final boolean e(Preference preference, Object newValue) {
        SettingsFragment settingsFragment = this.owner;
        // newValue is ignored. The new state is always the inverse of autoBootPref.N, and every
        // branch returns false.
        if (settingsFragment.autoBootPref.N) {
            com.google.android.gms.internal.ads.a_2.q(settingsFragment.premiumStore.prefs, "AutoBoot", false);
            settingsFragment.autoBootPref.O(false);
        } else {
            com.google.android.gms.internal.ads.a_2.q(settingsFragment.premiumStore.prefs, "AutoBoot", true);
            settingsFragment.autoBootPref.O(true);
        }
        return false;
    }

    @Override
    public final boolean b(Preference preference) {
        // Every call opens "appRateFragment" on the owner's host activity, whatever preference is
        // passed.
        FlowUtil.showFragment(this.owner.hostActivity, "appRateFragment");
        return false;
    }
}
