package app.settings.listeners;

import app.ui.AnnoClickListener;
import app.ui.CustomToast;
import app.ui.SettingClickListener;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Row listener for AlertSettingsFragment; mode picks the row. Mode 1 shows a beta toast, mode 2
 * toggles the volume slider, and any other value toggles the ring mode checkbox container.
 */
public final class AnnoToggleListener implements AnnoClickListener, SettingClickListener {

    public final int mode;
    public final AlertSettingsFragment f;

    public AnnoToggleListener(AlertSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.f = fragment;
    }

    @Override
    public void onClick(View v) {

        switch (mode) {
            case 1 -> CustomToast.showToast(false, f.context, "This feature is in still Beta! Hope it will be available soon", 0, 3);

            case 2 -> {
                if (f.shakeSensitivitySlider.getVisibility() == View.VISIBLE) {
                    AlertSettingsFragment.collapseWithArrow(f.shakeSensitivitySlider, v);

                } else {
                    AlertSettingsFragment.expandWithArrow(f.shakeSensitivitySlider, v);
                    // The stored value is loaded on each expand, so the slider opens at the saved
                    // volume rather than where it was left.
                    f.shakeSensitivitySlider.setValue(f.settingsPrefs.getAnnoVolume());
                }
            }

            default -> {
                if (f.chargeEventsContainer.getVisibility() == View.VISIBLE) {
                    AlertSettingsFragment.collapseWithArrow(f.chargeEventsContainer, v);
                } else {
                    AlertSettingsFragment.expandWithArrow(f.chargeEventsContainer, v);
                    // "IsAnnoStopNone" is read straight from prefs with true as its default; the
                    // other four boxes go through getters.
                    f.chargeEventChargerBox.setCheckBoxStatus(f.settingsPrefs.prefs.getBoolean("IsAnnoStopNone", true));
                    f.chargeEventDischargerBox.setCheckBoxStatus(f.settingsPrefs.getIsAnnoStopMotion());
                    f.chargeEventBatteryLevelBox.setCheckBoxStatus(f.settingsPrefs.getIsAnnoStopFlip());
                    f.chargeEventBatteryLowBox.setCheckBoxStatus(f.settingsPrefs.getIsAnnoStopVol());
                    f.chargeEventChargeBox.setCheckBoxStatus(f.settingsPrefs.getIsAnnoStopRepeat());
                }
            }
        }
    }


    /**
     * Each branch flips one stored boolean, then sets the switch and its container to match. The
     * switch therefore shows the stored value rather than the raw tap. Branches are separate ifs
     * keyed on view id.
     */
    @Override
    public void onAnnoToggled(View view, SwitchCompat sw) {

        if (view.getId() == f.chargeAlertSwitch.getId()) {
            if (f.settingsPrefs.getIsAnnoCharger()) {

                f.settingsPrefs.prefs.edit().putBoolean("IsAnnoCharger", false).apply();
                sw.setChecked(false);
                AlertSettingsFragment.collapseView(f.chargingContainer);
            } else {

                f.settingsPrefs.prefs.edit().putBoolean("IsAnnoCharger", true).apply();
                sw.setChecked(true);
                AlertSettingsFragment.expandView(f.chargingContainer);
            }
        }
        // This switch has no container to expand or collapse.
        if (view.getId() == f.chargingAlertSwitch.getId()) {
            // The getBoolean default decides the first tap. With nothing stored, "IsAnnoChaAlert"
            // counts as on, so the first tap writes false. The same holds for the other directly
            // read keys, so each default must match the one used wherever else that key is read.
            if (f.settingsPrefs.prefs.getBoolean("IsAnnoChaAlert", true)) {

                f.settingsPrefs.prefs.edit().putBoolean("IsAnnoChaAlert", false).apply();
                sw.setChecked(false);
            } else {
                f.settingsPrefs.prefs.edit().putBoolean("IsAnnoChaAlert", true).apply();
                sw.setChecked(true);

            }
        }

        if (view.getId() == f.chargerLevelSwitch.getId()) {
            if (f.settingsPrefs.prefs.getBoolean("IsAnnoChaLevel", false)) {

                f.settingsPrefs.prefs.edit().putBoolean("IsAnnoChaLevel", false).apply();
                sw.setChecked(false);
                AlertSettingsFragment.collapseView(f.chargerLevelContainer);
            } else {
                f.settingsPrefs.prefs.edit().putBoolean("IsAnnoChaLevel", true).apply();
                sw.setChecked(true);
                AlertSettingsFragment.expandView(f.chargerLevelContainer);
            }
        }

        if (view.getId() == f.batteryAlertSwitch.getId()) {
            if (f.settingsPrefs.getIsAnnoBattery()) {
                f.settingsPrefs.prefs.edit().putBoolean("IsAnnoBattery", false).apply();
                sw.setChecked(false);
                AlertSettingsFragment.collapseView(f.batteryAlertContainer);
            } else {
                f.settingsPrefs.prefs.edit().putBoolean("IsAnnoBattery", true).apply();
                sw.setChecked(true);
                AlertSettingsFragment.expandView(f.batteryAlertContainer);
            }
        }

        if (view.getId() == f.batteryLevelSwitch.getId()) {
            if (f.settingsPrefs.prefs.getBoolean("IsAnnoBatteryLevel", false)) {

                f.settingsPrefs.prefs.edit().putBoolean("IsAnnoBatteryLevel", false).apply();
                sw.setChecked(false);
                AlertSettingsFragment.collapseView(f.batteryLevelContainer);
            } else {
                f.settingsPrefs.prefs.edit().putBoolean("IsAnnoBatteryLevel", true).apply();
                sw.setChecked(true);
                AlertSettingsFragment.expandView(f.batteryLevelContainer);
            }
        }

        if (view.getId() == f.batteryLowSwitch.getId()) {
            if (f.settingsPrefs.prefs.getBoolean("IsAnnoBatteryLow", true)) {

                f.settingsPrefs.prefs.edit().putBoolean("IsAnnoBatteryLow", false).apply();
                sw.setChecked(false);
                AlertSettingsFragment.collapseView(f.batteryLowContainer);
            } else {
                f.settingsPrefs.prefs.edit().putBoolean("IsAnnoBatteryLow", true).apply();
                sw.setChecked(true);
                AlertSettingsFragment.expandView(f.batteryLowContainer);
            }
        }

        if (view.getId() == f.tempSwitch.getId()) {
            if (f.settingsPrefs.getIsAnnoTemperature()) {
                f.settingsPrefs.prefs.edit().putBoolean("IsAnnoTemperature", false).apply();
                sw.setChecked(false);
                AlertSettingsFragment.collapseView(f.tempContainer);
            } else {
                f.settingsPrefs.prefs.edit().putBoolean("IsAnnoTemperature", true).apply();
                sw.setChecked(true);
                AlertSettingsFragment.expandView(f.tempContainer);
            }
        }
    }
}
