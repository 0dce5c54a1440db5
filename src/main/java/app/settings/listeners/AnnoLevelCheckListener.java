/*
 * Saves which alert thresholds are selected in a checkbox group and keeps at least one threshold
 * chosen in each group. Mode 0 handles the four charge-level boxes (80, 90, 95, 100). Any other
 * mode handles the three battery-level boxes (35, 50, 70). Each box is matched by view id, and its
 * checked state is written straight to the fragment's shared preferences. The group is then read
 * back, and if none is selected, its default level is switched on again in both preferences and
 * UI, with a toast.
 */
package app.settings.listeners;

import app.ui.CustomToast;

import android.widget.CompoundButton;

public final class AnnoLevelCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Picks the group this instance handles: 0 for charge levels, any other value for battery
     * levels.
     */
    public final int mode;
    public final AlertSettingsFragment f;

    public AnnoLevelCheckListener(AlertSettingsFragment f, int mode) {
        this.mode = mode;
        this.f = f;
    }




    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Arrow-form cases never fall through, so placing default above case 0 changes nothing.
        switch (mode) {
            default -> {
                if (buttonView.getId() == f.batteryLevel35Box.getId()) {
                    app.concurrent.PrefsHelper.putBoolean(f.settings.prefs, "IsAnnoBatLevel35", isChecked);
                }
                if (buttonView.getId() == f.batteryLevel50Box.getId()) {
                    app.concurrent.PrefsHelper.putBoolean(f.settings.prefs, "IsAnnoBatLevel50", isChecked);
                }
                if (buttonView.getId() == f.batteryLevel70Box.getId()) {
                    app.concurrent.PrefsHelper.putBoolean(f.settings.prefs, "IsAnnoBatLevel70", isChecked);
                }

                // Keep at least one level selected
                if (!f.settings.prefs.getBoolean("IsAnnoBatLevel35", false) &&
                        !f.settings.prefs.getBoolean("IsAnnoBatLevel50", true) &&
                        !f.settings.prefs.getBoolean("IsAnnoBatLevel70", false)) {
                    // The check reads the 50% key with default true, so a missing key counts as
                    // selected. Example: 35 and 70 are off and the user unchecks 50; all three
                    // then read false, so 50 is written back as true and its box is checked again.
                    app.concurrent.PrefsHelper.putBoolean(f.settings.prefs, "IsAnnoBatLevel50", true);
                    // If this listener is registered on that box, setChecked calls it again with
                    // isChecked true. That call rewrites true and finds a level selected, so it
                    // stops there.
                    f.batteryLevel50Box.setChecked(f.settings.prefs.getBoolean("IsAnnoBatLevel50", true));
                    CustomToast.showToast(false, f.context, "Default 50% is auto selected!", 0, 3);
                }
            }
            case 0 -> {
                if (buttonView.getId() == f.chargeLevel80Box.getId()) {
                    app.concurrent.PrefsHelper.putBoolean(f.settings.prefs, "IsAnnoChaLevel80", isChecked);
                }
                if (buttonView.getId() == f.chargeLevel90Box.getId()) {
                    app.concurrent.PrefsHelper.putBoolean(f.settings.prefs, "IsAnnoChaLevel90", isChecked);
                }
                if (buttonView.getId() == f.chargeLevel95Box.getId()) {
                    app.concurrent.PrefsHelper.putBoolean(f.settings.prefs, "IsAnnoChaLevel95", isChecked);
                }
                if (buttonView.getId() == f.chargeLevel100Box.getId()) {
                    app.concurrent.PrefsHelper.putBoolean(f.settings.prefs, "IsAnnoChaLevel100", isChecked);
                }
                // Keep at least one level selected
                if (!f.settings.prefs.getBoolean("IsAnnoChaLevel80", false) &&
                        !f.settings.prefs.getBoolean("IsAnnoChaLevel90", false) &&
                        !f.settings.prefs.getBoolean("IsAnnoChaLevel95", false) &&
                        !f.settings.prefs.getBoolean("IsAnnoChaLevel100", true)) {
                    // The same rule applies to charge levels, with 100% as the default that counts
                    // as selected when its key is missing.
                    app.concurrent.PrefsHelper.putBoolean(f.settings.prefs, "IsAnnoChaLevel100", true);
                    f.chargeLevel100Box.setChecked(f.settings.prefs.getBoolean("IsAnnoChaLevel100", true));
                    CustomToast.showToast(false, f.context, "Default 100% is auto selected!", 0, 3);
                }
            }
        }
    }
}
