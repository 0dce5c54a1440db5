/*
 * Saves each check change of the alert screen's box into the AlertSettingsFragment's preferences;
 * every kind takes the same path.
 */
package app.toggles;

import android.widget.CompoundButton;

import app.concurrent.PrefsHelper;
import app.settings.listeners.AlertSettingsFragment;

/**
 * Checkbox listener chosen by kind. Kind 2: the alert screen's "temperature increase" box,
 * stored as "IsAnnoTempInc".
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final Object target;
    public final int kind;

    public SwitchChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Kind 2 shares its branch with default, so a listener built with any other kind still
        // writes "IsAnnoTempInc".
        switch (kind) {
            case 2:
            default:
                // target must be an AlertSettingsFragment, or the cast throws; the new checked
                // state is written as is.
                PrefsHelper.putBoolean(((AlertSettingsFragment) target).settingsPrefs.prefs, "IsAnnoTempInc", isChecked);
                break;
        }
    }
}
