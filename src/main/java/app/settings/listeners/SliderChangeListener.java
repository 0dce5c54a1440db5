package app.settings.listeners;

import com.google.android.material.slider.Slider;

import app.alerts.RingtoneUtil;
import app.ui.CustomToast;

/**
 * Updates the labels next to each slider as its value changes. The value is cast to int and used
 * as an index into the RingtoneUtil label arrays, so each slider's range must stay within the
 * length of its array.
 */
public final class SliderChangeListener {

    public final AlertSettingsFragment screen;

    public SliderChangeListener(AlertSettingsFragment screen){
        this.screen = screen;
    }

    public void onValueChanged(Object slider, float value) {
        Slider current = (Slider) slider;

        if (current.getId() == screen.shakeSensitivitySlider.getId()) {
            screen.shakeIcon.setSecondaryText("Volume : " + (int) value);
        }
        if (current.getId() == screen.shakeVolumeSlider.getId()) {
            screen.shakeVolumeIcon.setSecondaryText(RingtoneUtil.speedLabels[(int) value]);
        }
        if (current.getId() == screen.shakeRepeatSlider.getId()) {
            screen.shakeRepeatIcon.setSecondaryText(RingtoneUtil.levelLabels[(int) value]);
        }
        if (current.getId() == screen.notifyTimesSlider.getId()) {
            screen.notifyTimesText.setText(RingtoneUtil.countOptions[(int) value] + " time(s)");
            // A repeat count of 0 forces the delay to 0 and moves the interval slider back to
            // match.
            if ((int) value == 0) {
                screen.settingsPrefs.setAnnoRepeatDelay(0);
                screen.notifyDelayText.setText(RingtoneUtil.offsetOptions[(int) value] + " sec(s)");
                screen.notifyDelaySlider.setValue(screen.settingsPrefs.getAnnoRepeatDelay().intValue());
            }
            // The interval comes from the stored delay, not from the interval slider, so it
            // already includes any reset made above.
            screen.chargeNotificationIcon.setSecondaryText(RingtoneUtil.countOptions[(int) value] + " time(s) at interval of "
                    + RingtoneUtil.offsetOptions[screen.settingsPrefs.getAnnoRepeatDelay().intValue()] + " second(s)");
        }
        if (current.getId() == screen.notifyDelaySlider.getId()) {
            // The interval is locked at 0 while the stored repeat count is 0. The method returns
            // early, so the summary is left unchanged.
            if (screen.settingsPrefs.getAnnoRepeatTime().intValue() == 0) { // If repeat count is already set to 0, don't allow any control to repeat delay
                screen.settingsPrefs.setAnnoRepeatDelay(0);
                screen.notifyDelayText.setText(RingtoneUtil.offsetOptions[(int) value] + " sec(s)");
                screen.notifyDelaySlider.setValue(screen.settingsPrefs.getAnnoRepeatDelay().intValue());
                CustomToast.showToast(false,
                        screen.context,
                        "Since you have set to repeat only 1 time, this value can't be changed!",
                        0, 3);
                return;
            }
            screen.notifyDelayText.setText(RingtoneUtil.offsetOptions[(int) value] + " sec(s)");
            // The count comes from stored settings, and the interval comes from the value just
            // moved.
            screen.chargeNotificationIcon.setSecondaryText(RingtoneUtil.countOptions[screen.settingsPrefs.getAnnoRepeatTime().intValue()] + " time(s) at interval of "
                    + RingtoneUtil.offsetOptions[(int) value] + " second(s)");
        }
        if (current.getId() == screen.chargerLevelSlider.getId()) {
            // Each level slider passes its own key to the shared label helper.
            AlertSettingsFragment.setAnnouncementLabel(screen, "chaLl", value);
        }
        if (current.getId() == screen.batteryLevelSlider.getId()) {
            AlertSettingsFragment.setAnnouncementLabel(screen, "batLl", value);
        }
        if (current.getId() == screen.batteryLowSlider.getId()) {
            AlertSettingsFragment.setAnnouncementLabel(screen, "batLo", value);
        }
        if (current.getId() == screen.tempSlider.getId()) {
            AlertSettingsFragment.setAnnouncementLabel(screen, "temp", value);
        }
    }
}
