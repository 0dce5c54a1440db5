/*
 * Stores the choice made in one of the warning-sound dialog's radio groups: kind 0 writes
 * lowWarningSound, kind 1 writes tempWarningSound, and any other kind writes RepeatSound. Each
 * value is taken from the checked button's tag.
 */
package app.settings.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class WarningSoundRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final int warningKind;
    public final SettingsFragment fragment;

    public WarningSoundRadioListener(SettingsFragment fragment, int warningKind) {
        this.warningKind = warningKind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedRadioId) {
        switch (warningKind) {
            case 0:
                // Handle low warning radio button click
                if (checkedRadioId != -1) {
                    RadioButton button = (RadioButton) radioGroup.findViewById(checkedRadioId);
                    int sound = Integer.parseInt(button.getTag().toString());
                    if (button.isChecked() && sound != -1) {
                        // The stored number is later used as the child position when the dialog
                        // checks a button, so a tag of 1 selects the group's second child.
                        app.concurrent.PrefsHelper.putInt(fragment.settingsStore.prefs, "lowWarningSound", sound);
                    }
                }
                break;
            case 1:
                // Handle temp warning radio button click
                if (checkedRadioId != -1) {
                    RadioButton button = (RadioButton) radioGroup.findViewById(checkedRadioId);
                    int sound = Integer.parseInt(button.getTag().toString());
                    if (button.isChecked() && sound != -1) {
                        app.concurrent.PrefsHelper.putInt(fragment.settingsStore.prefs, "tempWarningSound", sound);
                    }
                }
                break;
            default:
                // Handle rep radio button click
                View checked = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                // This branch reads the group's own checked id rather than the callback argument
                // and writes the tag through IntPrefsWriter; the stored count later names the
                // button to check as "radio_rep_<count>".
                integers.IntPrefsWriter.write(Integer.valueOf(String.valueOf(checked.getTag())), fragment.settingsStore.prefs.edit(), "RepeatSound");
                break;
        }
    }

}
