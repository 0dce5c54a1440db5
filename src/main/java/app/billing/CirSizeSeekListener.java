/*
 * Saves a settings SeekBar's position into preferences and broadcasts the change through the
 * owning SettingsFragment. mode chooses the preference key and the offset between bar progress and
 * stored value. SettingsFragment uses 0 for text size, 1 for timer size and 2 for transparency.
 */
package app.billing;

import android.content.SharedPreferences;
import android.widget.SeekBar;

public final class CirSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final SettingsFragment fragment;

    public CirSizeSeekListener(SettingsFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekbar, int i, boolean z) {
        SettingsFragment settingsFragment = this.fragment;
        switch (mode) {
            case 0:
                SharedPreferences.Editor edit = settingsFragment.prefs.prefs.edit();
                // The +10 offset mirrors the -10 SettingsFragment applies when seeding the bar.
                // Progress 6 stores 16, which is the fragment's default.
                edit.putInt("TxtCirSize", i + 10);
                edit.apply();
                // apply() updates the in-memory preferences at once, so receivers of the broadcast
                // in this process read the new value.
                settingsFragment.broadcastSettingsChanged();
                return;
            case 1:
                SharedPreferences.Editor edit2 = settingsFragment.prefs.prefs.edit();
                // The +40 offset is matched by -40 in SettingsFragment, so progress 0 stores 40.
                edit2.putInt("TimerCirSize", i + 40);
                edit2.apply();
                settingsFragment.broadcastSettingsChanged();
                return;
            default:
                SharedPreferences.Editor edit3 = settingsFragment.prefs.prefs.edit();
                // Stored without offset. SettingsFragment caps this bar at 9, so values run from 0
                // to 9.
                edit3.putInt("FatTransparency", i);
                edit3.apply();
                settingsFragment.broadcastSettingsChanged();
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekbar) {
        switch (mode) {
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekbar) {
        switch (mode) {
            case 1:
            case 2:
            default:
        }
    }

    private void startTxtSizeTracking(SeekBar seekBar) {
    }

    private void startTimerSizeTracking(SeekBar seekBar) {
    }

    private void startTransparencyTracking(SeekBar seekBar) {
    }

    private void stopTxtSizeTracking(SeekBar seekBar) {
    }

    private void stopTimerSizeTracking(SeekBar seekBar) {
    }

    private void stopTransparencyTracking(SeekBar seekBar) {
    }
}
