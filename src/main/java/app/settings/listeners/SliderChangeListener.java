/*
 * Refreshes the summary and label texts on the alert settings screen while one of its sliders
 * moves. It matches the slider by view id and truncates the value to an index into RingtoneUtil's
 * label and option arrays. For the repeat count and repeat interval sliders it also keeps the
 * stored repeat delay at 0 whenever the stored repeat count is 0, and pushes that 0 back onto the
 * interval slider.
 */
package app.settings.listeners;

import com.google.android.material.slider.Slider;

import app.alerts.RingtoneUtil;
import app.ui.CustomToast;

public final class SliderChangeListener implements Slider.OnChangeListener {

    public final AlertSettingsFragment screen;

    public SliderChangeListener(AlertSettingsFragment screen){
        this.screen = screen;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        onValueChanged(slider, value);
    }

    /**
     * The blocks compare view ids rather than references and are separate ifs, not else-ifs, so a
     * slider whose id matches several fields updates each of them. The slider's value steps must
     * line up with the array positions: a value of 2.0 reads element 2.
     */
    public void onValueChanged(Object slider, float value) {
        Slider current = (Slider) slider;

        if (current.getId() == screen.volumeSlider.getId()) {
            screen.volumeSliderToggleImage.setSecondaryText("Volume : " + (int) value);
        }
        if (current.getId() == screen.shakeSlider.getId()) {
            screen.shakeSliderToggleImage.setSecondaryText(RingtoneUtil.speedLabels[(int) value]);
        }
        if (current.getId() == screen.flipSlider.getId()) {
            screen.flipToggleImage.setSecondaryText(RingtoneUtil.levelLabels[(int) value]);
        }
        if (current.getId() == screen.repeatCountSlider.getId()) {
            screen.repeatCountLabel.setText(RingtoneUtil.countOptions[(int) value] + " time(s)");
            // A count of 0 forces the stored delay to 0 and moves the interval slider to match, so
            // the summary below then reads the stored delay, which is 0.
            if ((int) value == 0) {
                screen.settings.setAnnoRepeatDelay(0);
                screen.repeatIntervalLabel.setText(RingtoneUtil.offsetOptions[(int) value] + " sec(s)");
                screen.repeatIntervalSlider.setValue(screen.settings.getAnnoRepeatDelay().intValue());
            }
            screen.repeatToggleImage.setSecondaryText(RingtoneUtil.countOptions[(int) value] + " time(s) at interval of "
                    + RingtoneUtil.offsetOptions[screen.settings.getAnnoRepeatDelay().intValue()] + " second(s)");
        }
        if (current.getId() == screen.repeatIntervalSlider.getId()) {
            // This checks the stored count, not this slider. When the count is 0 the delay is
            // reset and the slider is snapped back to it. A toast explains why, and the early
            // return leaves the summary unchanged.
            if (screen.settings.getAnnoRepeatTime().intValue() == 0) { // If repeat count is already set to 0, don't allow any control to repeat delay
                screen.settings.setAnnoRepeatDelay(0);
                screen.repeatIntervalLabel.setText(RingtoneUtil.offsetOptions[(int) value] + " sec(s)");
                screen.repeatIntervalSlider.setValue(screen.settings.getAnnoRepeatDelay().intValue());
                CustomToast.showToast(false,
                        screen.context,
                        "Since you have set to repeat only 1 time, this value can't be changed!",
                        0, 3);
                return;
            }
            screen.repeatIntervalLabel.setText(RingtoneUtil.offsetOptions[(int) value] + " sec(s)");
            screen.repeatToggleImage.setSecondaryText(RingtoneUtil.countOptions[screen.settings.getAnnoRepeatTime().intValue()] + " time(s) at interval of "
                    + RingtoneUtil.offsetOptions[(int) value] + " second(s)");
        }
        // The four threshold sliders hand their value to the fragment's helper, with a short tag
        // that selects which label it updates.
        if (current.getId() == screen.chargeLevelSlider.getId()) {
            AlertSettingsFragment.setAnnouncementLabel(screen, "chaLl", value);
        }
        if (current.getId() == screen.batteryLevelSlider.getId()) {
            AlertSettingsFragment.setAnnouncementLabel(screen, "batLl", value);
        }
        if (current.getId() == screen.batteryLowSlider.getId()) {
            AlertSettingsFragment.setAnnouncementLabel(screen, "batLo", value);
        }
        if (current.getId() == screen.temperatureSlider.getId()) {
            AlertSettingsFragment.setAnnouncementLabel(screen, "temp", value);
        }
    }
}
