/*
 * Handles taps on the expandable rows of the alert settings screen. Mode 1 shows a beta toast and
 * mode 2 expands or collapses the shake slider. Mode 0 expands or collapses the volume section and
 * refreshes its row summaries. Any other mode does the same for the repeat section and its two
 * sliders. Each expand reloads values from settings, so what is shown matches storage every time
 * the row opens.
 */
package app.settings.listeners;

import app.ui.CustomToast;
import app.ui.SettingClickListener;

import android.view.View;

import app.alerts.RingtoneUtil;

public final class SettingsRowClickListener implements SettingClickListener {

    public final int mode;
    public final AlertSettingsFragment f;

    public SettingsRowClickListener(AlertSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.f = fragment;
    }

    @Override
    public void onClick(View v) {

        // Arrow cases never fall through, so placing default before case 0 still makes it only the
        // fallback.
        switch (mode) {
            case 1 -> CustomToast.showToast(false, f.context, "This feature is in still Beta! Hope it will be available soon", 0, 3);
            case 2 -> {
                if (f.shakeSlider.getVisibility() == View.VISIBLE) {
                    AlertSettingsFragment.collapseWithArrow(f.shakeSlider, v);

                } else {
                    AlertSettingsFragment.expandWithArrow(f.shakeSlider, v);
                    // The stored speed is an index, and the slider is set to it directly.
                    f.shakeSlider.setValue(f.settings.getAnnoSpeed());
                }
            }
            default -> {
                if (f.repeatContainer.getVisibility() == View.VISIBLE) {
                    AlertSettingsFragment.collapseWithArrow(f.repeatContainer, v);

                } else {
                    AlertSettingsFragment.expandWithArrow(f.repeatContainer, v);
                    // The stored repeat count and delay are indexes into RingtoneUtil's option
                    // arrays and must lie within them. For example, a stored count of 2 shows
                    // countOptions[2] + " time(s)" with the slider at 2.0.
                    f.repeatCountLabel.setText(RingtoneUtil.countOptions[f.settings.getAnnoRepeatTime()] + " time(s)");
                    f.repeatCountSlider.setValue((float) f.settings.getAnnoRepeatTime());
                    f.repeatIntervalLabel.setText(RingtoneUtil.offsetOptions[f.settings.getAnnoRepeatDelay()] + " sec(s)");
                    f.repeatIntervalSlider.setValue((float) f.settings.getAnnoRepeatDelay());
                }
            }
            case 0 -> {
                if (f.volumeContainer.getVisibility() == View.VISIBLE) {
                    AlertSettingsFragment.collapseWithArrow(f.volumeContainer, v);

                } else {
                    AlertSettingsFragment.expandWithArrow(f.volumeContainer, v);
                    // The secondary texts summarize each sub-setting in one line. The speed and
                    // pitch indexes pick labels from RingtoneUtil's label arrays and must be
                    // within their bounds.
                    f.ringModeToggleImage.setSecondaryText(f.getRingModesSummary());
                    f.volumeSliderToggleImage.setSecondaryText("Volume : " + f.settings.getAnnoVolume());
                    int speedIndex = f.settings.getAnnoSpeed();
                    f.shakeSliderToggleImage.setSecondaryText(RingtoneUtil.speedLabels[speedIndex]);
                    int pitchIndex = f.settings.getAnnoPitch();
                    f.flipToggleImage.setSecondaryText(RingtoneUtil.levelLabels[pitchIndex]);
                    f.shakeToggleImage.setSecondaryText(f.getShakeSummary());
                }
            }
        }
    }
}
