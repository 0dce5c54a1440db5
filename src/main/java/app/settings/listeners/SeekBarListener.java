/*
 * Handles progress changes from three seek bars, picked by kind. Two set the alarm volume and the
 * warning sound level on a SettingsFragment, and one sets background transparency on a
 * BatteryDetailFragment. Each change is written to the owner's prefs at once and echoed to the
 * label; the start-tracking and stop-tracking callbacks do nothing.
 */
package app.settings.listeners;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import app.alerts.RingtoneUtil;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final TextView label;
    public final androidx.fragment.app.Fragment owner;

    public SeekBarListener(androidx.fragment.app.Fragment fragment, TextView textView, int i) {
        this.kind = i;
        this.owner = fragment;
        this.label = textView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        androidx.fragment.app.Fragment fragment = this.owner;
        TextView textView = this.label;
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 need a SettingsFragment owner and other kinds need a
                // BatteryDetailFragment; a mismatch throws ClassCastException.
                SettingsFragment settingsFragment = (SettingsFragment) fragment;
                // A volume level of 0 is stored as 1
                if (progress == 0) {
                    textView.setText(String.valueOf(1));
                    app.concurrent.PrefsHelper.putInt(settingsFragment.settingsStore.prefs, "AlarmVolumeLevel", 1);
                } else {
                    textView.setText(String.valueOf(progress));
                    app.concurrent.PrefsHelper.putInt(settingsFragment.settingsStore.prefs, "AlarmVolumeLevel", progress);
                }
                return;
            case 1:
                SettingsFragment settingsFragment2 = (SettingsFragment) fragment;
                // Unlike the volume level, a progress of 0 is stored and shown as it is here.
                app.concurrent.PrefsHelper.putInt(settingsFragment2.settingsStore.prefs, "warningSoundLevel", progress);
                textView.setText(String.valueOf(progress));
                return;
            default:
                float[] alphaSteps = RingtoneUtil.alphaSteps;
                // progress must be a valid index into RingtoneUtil.alphaSteps, or
                // ArrayIndexOutOfBoundsException is thrown before anything is saved.
                float alpha = alphaSteps[progress];
                BatteryDetailFragment batteryFragment = (BatteryDetailFragment) fragment;
                batteryFragment.getClass();
                SharedPreferences.Editor edit = batteryFragment.batteryStats.prefs.edit();
                edit.putInt("TransBgBat", progress);
                edit.apply();
                // The label and the alpha come from the value read back from batteryStats, so
                // progress 3 shows "3F" and sets waveView's alpha to alphaSteps[3].
                String text = batteryFragment.batteryStats.getTransBgBat() + "F";
                textView.setText(text);
                batteryFragment.waveView.setAlpha(alphaSteps[batteryFragment.batteryStats.getTransBgBat().intValue()]);
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
