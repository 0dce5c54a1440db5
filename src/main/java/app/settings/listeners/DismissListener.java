/*
 * Reacts to a dialog being dismissed in one of two ways, picked by kind. It either refreshes the
 * volume summary on a SettingsFragment or forwards the dismissal to a DialogFragment's own
 * onDismiss.
 */
package app.settings.listeners;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final androidx.fragment.app.Fragment owner;

    public DismissListener(int i, androidx.fragment.app.Fragment fragment) {
        this.kind = i;
        this.owner = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        androidx.fragment.app.Fragment fragment = this.owner;
        switch (this.kind) {
            case 0:
                // kind 0 needs a SettingsFragment owner and other kinds need a DialogFragment; any
                // other pairing throws ClassCastException. A stored level of 7 gives "Volume Level
                // : 7".
                SettingsFragment settingsFragment = (SettingsFragment) fragment;
                settingsFragment.subscriptionPref.setSummary("Volume Level : " + settingsFragment.settingsStore.getAlarmVolumeLevel());
                return;
            default:
                androidx.fragment.app.DialogFragment dialogFragment = (androidx.fragment.app.DialogFragment) fragment;
                Dialog dialog = dialogFragment.getDialog();
                if (dialog != null) {
                    dialogFragment.onDismiss(dialog);
                }
                return;
        }
    }
}
