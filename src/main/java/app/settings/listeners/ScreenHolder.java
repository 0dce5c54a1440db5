package app.settings.listeners;

import com.google.android.material.slider.Slider;

/*
 * Holds a reference to the alert settings fragment.
 */
public final class ScreenHolder implements Slider.OnSliderTouchListener {
    /**
     * The fragment that is kept for later use.
     */
    public final AlertSettingsFragment screen;

    public ScreenHolder(AlertSettingsFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onStartTrackingTouch(Slider slider) {
    }

    /**
     * Stores the released slider's value under the key the screen reads that slider from.
     */
    @Override
    public void onStopTrackingTouch(Slider slider) {
        String key = null;
        if (slider == screen.shakeSensitivitySlider) key = "AnnoVolume";
        else if (slider == screen.shakeVolumeSlider) key = "AnnoSpeed";
        else if (slider == screen.shakeRepeatSlider) key = "AnnoPitch";
        else if (slider == screen.notifyTimesSlider) key = "AnnoRepeatTime";
        else if (slider == screen.notifyDelaySlider) key = "AnnoRepeatDelay";
        else if (slider == screen.chargerLevelSlider) key = "AnnoChaLevel";
        else if (slider == screen.batteryLevelSlider) key = "AnnoBatLevel";
        else if (slider == screen.batteryLowSlider) key = "AnnoBatLow";
        else if (slider == screen.tempSlider) key = "AnnoTemp";
        if (key == null) {
            return;
        }
        // The delay stays 0 while the repeat count is 0 (see SliderChangeListener).
        if (key.equals("AnnoRepeatDelay") && screen.settingsPrefs.getAnnoRepeatTime().intValue() == 0) {
            return;
        }
        screen.settingsPrefs.prefs.edit().putInt(key, (int) slider.getValue()).apply();
    }
}
