package app.switches;

import android.widget.CompoundButton;

import app.billing.SettingsFragment;

/**
 * Checked-change listener by kind. Kind 1: the FAT start-position toggle of the personalization
 * screen. The touch listener on it (PressTouchListener kind 0) stores FatPosStart, so the toggle is
 * kept showing the stored value.
 */
public final class switchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object owner;
    public final int kind;

    public switchChangeListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        boolean stored = ((SettingsFragment) owner).prefs.getFatPosStart();
        if (isChecked != stored) {
            button.setChecked(stored);
        }
    }
}
