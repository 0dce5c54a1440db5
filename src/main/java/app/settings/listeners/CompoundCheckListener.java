/*
 * Mirrors a CompoundButton's checked state into SettingsFragment's settingsStore prefs: kind 0
 * stores it under "ChangeVol" and any other kind under "incVol".
 */
package app.settings.listeners;

import android.widget.CompoundButton;

public final class CompoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final SettingsFragment owner;

    public CompoundCheckListener(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.owner = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsFragment settingsFragment = this.owner;
        switch (this.kind) {
            case 0:
                // setChecked passes back the state just reported, so the button keeps it;
                // CompoundButton does not call this listener again when the state is unchanged.
                if (isChecked) {
                    compoundButton.setChecked(true);
                    app.concurrent.PrefsHelper.putBoolean(settingsFragment.settingsStore.prefs, "ChangeVol", true);
                    return;
                }
                compoundButton.setChecked(false);
                app.concurrent.PrefsHelper.putBoolean(settingsFragment.settingsStore.prefs, "ChangeVol", false);
                return;
            default:
                // Same pattern as kind 0; for example, unchecking stores incVol as false.
                if (isChecked) {
                    compoundButton.setChecked(true);
                    app.concurrent.PrefsHelper.putBoolean(settingsFragment.settingsStore.prefs, "incVol", true);
                    return;
                }
                compoundButton.setChecked(false);
                app.concurrent.PrefsHelper.putBoolean(settingsFragment.settingsStore.prefs, "incVol", false);
                return;
        }
    }
}
