package app.settings.listeners;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final t0.r owner;

    public DismissListener(int i, t0.r fragment) {
        this.kind = i;
        this.owner = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        t0.r fragment = this.owner;
        switch (this.kind) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) fragment;
                // Refreshes the summary from the stored value, e.g. "Volume Level : 5".
                settingsFragment.volumePref.setSummary("Volume Level : " + settingsFragment.settingsStore.getAlarmVolumeLevel());
                return;
            default:
                t0.k dialogFragment = (t0.k) fragment;
                Dialog dialog = dialogFragment.h0;
                // Forwards only when h0 is non-null. Otherwise the dismiss is dropped.
                if (dialog != null) {
                    dialogFragment.onDismiss(dialog);
                }
                return;
        }
    }
}
