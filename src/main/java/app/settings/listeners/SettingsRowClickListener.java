package app.settings.listeners;

import app.ui.CustomToast;
import app.ui.SettingClickListener;

import android.view.View;

import app.alerts.RingtoneUtil;

/**
 * Row listener for AlertSettingsFragment's alert options. Mode 1 shows a beta toast, mode 2
 * toggles the shake slider, mode 0 toggles the volume container, and any other value toggles the
 * repeat container.
 */
public final class SettingsRowClickListener implements SettingClickListener {

    public final int mode;
    public final AlertSettingsFragment f;

    public SettingsRowClickListener(AlertSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.f = fragment;
    }

    @Override
    public void onClick(View v) {

        switch (mode) {
            case 1 -> CustomToast.showToast(false, f.context, "This feature is in still Beta! Hope it will be available soon", 0, 3);
            case 2 -> {
                if (f.shakeVolumeSlider.getVisibility() == View.VISIBLE) {
                    AlertSettingsFragment.collapseWithArrow(f.shakeVolumeSlider, v);

                } else {
                    AlertSettingsFragment.expandWithArrow(f.shakeVolumeSlider, v);
                    f.shakeVolumeSlider.setValue(f.settingsPrefs.getAnnoSpeed());
                }
            }
            // default sits before case 0, but mode 0 still matches case 0.
            default -> {
                if (f.chargeNotificationContainer.getVisibility() == View.VISIBLE) {
                    AlertSettingsFragment.collapseWithArrow(f.chargeNotificationContainer, v);

                } else {
                    AlertSettingsFragment.expandWithArrow(f.chargeNotificationContainer, v);
                    // The stored repeat time and delay are indexes into countOptions and
                    // offsetOptions and are also the slider values, so each slider step maps to
                    // one array entry. A stored value past the array end throws
                    // ArrayIndexOutOfBoundsException.
                    f.notifyTimesText.setText(RingtoneUtil.countOptions[f.settingsPrefs.getAnnoRepeatTime()] + " time(s)");
                    f.notifyTimesSlider.setValue((float) f.settingsPrefs.getAnnoRepeatTime());
                    f.notifyDelayText.setText(RingtoneUtil.offsetOptions[f.settingsPrefs.getAnnoRepeatDelay()] + " sec(s)");
                    f.notifyDelaySlider.setValue((float) f.settingsPrefs.getAnnoRepeatDelay());
                }
            }
            case 0 -> {
                if (f.ringerModesContainer.getVisibility() == View.VISIBLE) {
                    AlertSettingsFragment.collapseWithArrow(f.ringerModesContainer, v);

                } else {
                    AlertSettingsFragment.expandWithArrow(f.ringerModesContainer, v);
                    f.gravityModeIcon.setSecondaryText(f.getRingModesSummary());
                    f.shakeIcon.setSecondaryText("Volume : " + f.settingsPrefs.getAnnoVolume());
                    // Summaries are refreshed from prefs on each expand. Speed and pitch are also
                    // array indexes and must stay within speedLabels and levelLabels.
                    int speedIndex = f.settingsPrefs.getAnnoSpeed();
                    f.shakeVolumeIcon.setSecondaryText(RingtoneUtil.speedLabels[speedIndex]);
                    int pitchIndex = f.settingsPrefs.getAnnoPitch();
                    f.shakeRepeatIcon.setSecondaryText(RingtoneUtil.levelLabels[pitchIndex]);
                    f.chargeEventIcon.setSecondaryText(f.getShakeSummary());
                }
            }
        }
    }
}
