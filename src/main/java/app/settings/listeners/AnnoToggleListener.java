/*
 * Handles taps in the alert settings screen, which expand rows and flip alert switches. onClick
 * acts by mode: 1 shows a beta toast, 2 expands or collapses the volume slider, and any other mode
 * expands or collapses the ring-mode options. onAnnoToggled compares the tapped view's id against
 * each switch on the fragment and flips the matching boolean preference. It then copies the new
 * value onto the switch and, for most switches, shows or hides the related container. The stored
 * preference decides which way each toggle goes, not the switch's own checked state.
 */
package app.settings.listeners;

import app.ui.AnnoClickListener;
import app.ui.CustomToast;
import app.ui.SettingClickListener;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class AnnoToggleListener implements AnnoClickListener, SettingClickListener {

    /**
     * 1 selects the beta notice, 2 the volume slider, and any other value the ring-mode panel.
     */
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
                // The slider's visibility serves as its expanded or collapsed state.
                if (f.volumeSlider.getVisibility() == View.VISIBLE) {
                    AlertSettingsFragment.collapseWithArrow(f.volumeSlider, v);

                } else {
                    AlertSettingsFragment.expandWithArrow(f.volumeSlider, v);
                    // The value is reloaded from settings on every expand, so the slider shows the
                    // stored volume even if it changed while collapsed.
                    f.volumeSlider.setValue(f.settings.getAnnoVolume());
                }
            }

            default -> {
                if (f.ringModeContainer.getVisibility() == View.VISIBLE) {
                    AlertSettingsFragment.collapseWithArrow(f.ringModeContainer, v);
                } else {
                    AlertSettingsFragment.expandWithArrow(f.ringModeContainer, v);
                    // Each check box is refreshed from settings as the panel opens. The ring box
                    // reads its key directly with default true; the others use the settings
                    // getters.
                    f.ringBox.setCheckBoxStatus(f.settings.prefs.getBoolean("IsAnnoStopNone", true));
                    f.vibrateBox.setCheckBoxStatus(f.settings.getIsAnnoStopMotion());
                    f.silentBox.setCheckBoxStatus(f.settings.getIsAnnoStopFlip());
                    f.dndBox.setCheckBoxStatus(f.settings.getIsAnnoStopVol());
                    f.alarmBox.setCheckBoxStatus(f.settings.getIsAnnoStopAlarm());
                }
            }
        }
    }


    @Override
    public void onAnnoToggled(View view, SwitchCompat sw) {

        // The id checks are separate ifs rather than else-if, so every one is evaluated, and each
        // switch flips only its own key.
        if (view.getId() == f.chargeSwitch.getId()) {
            if (f.settings.getIsAnnoCharger()) {

                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the next read here already sees the new value.
                f.settings.prefs.edit().putBoolean("IsAnnoCharger", false).apply();
                sw.setChecked(false);
                AlertSettingsFragment.collapseView(f.chargeContainer);
            } else {

                f.settings.prefs.edit().putBoolean("IsAnnoCharger", true).apply();
                sw.setChecked(true);
                AlertSettingsFragment.expandView(f.chargeContainer);
            }
        }
        if (view.getId() == f.chargingAlertSwitch.getId()) {
            // Defaults differ by key. A missing "IsAnnoChaAlert" counts as on, so the first tap
            // turns it off. This switch has no container to show or hide.
            if (f.settings.prefs.getBoolean("IsAnnoChaAlert", true)) {

                f.settings.prefs.edit().putBoolean("IsAnnoChaAlert", false).apply();
                sw.setChecked(false);
            } else {
                f.settings.prefs.edit().putBoolean("IsAnnoChaAlert", true).apply();
                sw.setChecked(true);

            }
        }

        if (view.getId() == f.chargeLevelSwitch.getId()) {
            // A missing "IsAnnoChaLevel" counts as off, so the first tap turns it on and expands
            // the level list.
            if (f.settings.prefs.getBoolean("IsAnnoChaLevel", false)) {

                f.settings.prefs.edit().putBoolean("IsAnnoChaLevel", false).apply();
                sw.setChecked(false);
                AlertSettingsFragment.collapseView(f.chargeLevelContainer);
            } else {
                f.settings.prefs.edit().putBoolean("IsAnnoChaLevel", true).apply();
                sw.setChecked(true);
                AlertSettingsFragment.expandView(f.chargeLevelContainer);
            }
        }

        if (view.getId() == f.batteryAlertSwitch.getId()) {
            if (f.settings.getIsAnnoBattery()) {
                f.settings.prefs.edit().putBoolean("IsAnnoBattery", false).apply();
                sw.setChecked(false);
                AlertSettingsFragment.collapseView(f.batteryAlertContainer);
            } else {
                f.settings.prefs.edit().putBoolean("IsAnnoBattery", true).apply();
                sw.setChecked(true);
                AlertSettingsFragment.expandView(f.batteryAlertContainer);
            }
        }

        if (view.getId() == f.batteryLevelSwitch.getId()) {
            if (f.settings.prefs.getBoolean("IsAnnoBatteryLevel", false)) {

                f.settings.prefs.edit().putBoolean("IsAnnoBatteryLevel", false).apply();
                sw.setChecked(false);
                AlertSettingsFragment.collapseView(f.batteryLevelContainer);
            } else {
                f.settings.prefs.edit().putBoolean("IsAnnoBatteryLevel", true).apply();
                sw.setChecked(true);
                AlertSettingsFragment.expandView(f.batteryLevelContainer);
            }
        }

        if (view.getId() == f.batteryLowSwitch.getId()) {
            // A missing "IsAnnoBatteryLow" counts as on, so the first tap turns it off and
            // collapses its container.
            if (f.settings.prefs.getBoolean("IsAnnoBatteryLow", true)) {

                f.settings.prefs.edit().putBoolean("IsAnnoBatteryLow", false).apply();
                sw.setChecked(false);
                AlertSettingsFragment.collapseView(f.batteryLowContainer);
            } else {
                f.settings.prefs.edit().putBoolean("IsAnnoBatteryLow", true).apply();
                sw.setChecked(true);
                AlertSettingsFragment.expandView(f.batteryLowContainer);
            }
        }

        if (view.getId() == f.temperatureSwitch.getId()) {
            // Temperature reads its current value through the settings getter but writes the raw
            // key, like the charger and battery switches above.
            if (f.settings.getIsAnnoTemperature()) {
                f.settings.prefs.edit().putBoolean("IsAnnoTemperature", false).apply();
                sw.setChecked(false);
                AlertSettingsFragment.collapseView(f.temperatureContainer);
            } else {
                f.settings.prefs.edit().putBoolean("IsAnnoTemperature", true).apply();
                sw.setChecked(true);
                AlertSettingsFragment.expandView(f.temperatureContainer);
            }
        }
    }
}
