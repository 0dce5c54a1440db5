/*
 * Serves two SettingsFragment preferences. A click launches SwitchActivity with switchAction
 * "announce" and fade animations, and a change flips flashPref and stores the result under
 * "CheckFlash" in settingsStore.
 */
package app.settings.listeners;

import android.app.ActivityOptions;
import android.content.Intent;

import androidx.preference.Preference;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.SwitchActivity;

public final class FlashAnnounceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public final SettingsFragment owner;

    public FlashAnnounceListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment settingsFragment = this.owner;
        // getContext() supplies the intent's context, while the fragment's context field feeds the
        // animation options.
        Intent intent = new Intent(settingsFragment.getContext(), (Class<?>) SwitchActivity.class);
        intent.setFlags(268435456);
        intent.putExtra("switchAction", "announce");
        settingsFragment.startActivity(intent, ActivityOptions.makeCustomAnimation(settingsFragment.context, R.anim.fade_in, R.anim.fade_out).toBundle());
        // Returning false leaves the click unconsumed, so the Preference's own click handling
        // still runs after the launch.
        return false;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsFragment settingsFragment = this.owner;
        // newValue is ignored. The flash state is always the inverse of flashPref.isChecked(), and the
        // branch returns false.
        if (settingsFragment.flashPref.isChecked()) {
            settingsFragment.flashPref.setChecked(false);
            app.concurrent.PrefsHelper.putBoolean(settingsFragment.settingsStore.prefs, "CheckFlash", false);
        } else {
            settingsFragment.flashPref.setChecked(true);
            app.concurrent.PrefsHelper.putBoolean(settingsFragment.settingsStore.prefs, "CheckFlash", true);
        }
        // Returning false keeps the Preference from applying newValue itself, so only the explicit
        // setChecked above changes the checkbox.
        return false;
    }
}
