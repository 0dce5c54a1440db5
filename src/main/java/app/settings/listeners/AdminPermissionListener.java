/*
 * Handles the device-admin permission result and two checkbox toggles for SettingsFragment, with
 * kind choosing the behavior. Activity results are handled the same way for every kind: a pending
 * permissionRequested flag swallows one result, and otherwise a toast reports whether
 * adminComponent is active. For preference changes, kind 1 flips the vibration checkbox under
 * "CheckVib" and any other kind flips cleanPref under "BackBtn", both in the fragment's
 * settingsStore.
 */
package app.settings.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import app.ui.CustomToast;

public final class AdminPermissionListener implements ActivityResultCallback, Preference.OnPreferenceChangeListener {
    /**
     * Selects the branch in both callbacks; only the value 1 matters for preference changes, and
     * no value changes how activity results are handled.
     */
    public final int kind;
    public final SettingsFragment owner;

    public AdminPermissionListener(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.owner = settingsFragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        int i = this.kind;
        ActivityResult resultValue = (ActivityResult) result;
        SettingsFragment settingsFragment = this.owner;
        switch (i) {
            case 0:
                // The flag is cleared here, so only the first result after it was set is skipped;
                // the next result shows a toast.
                if (settingsFragment.permissionRequested) {
                    settingsFragment.permissionRequested = false;
                    return;
                } else if (settingsFragment.devicePolicyManager.isAdminActive(settingsFragment.adminComponent)) {
                    CustomToast.showToast(false, settingsFragment.context, "Device Admin Permission Granted", 0, 2);
                    return;
                } else {
                    CustomToast.showToast(false, settingsFragment.context, "Device Admin Permission Denied", 0, 3);
                    return;
                }
            default:
                if (settingsFragment.permissionRequested) {
                    settingsFragment.permissionRequested = false;
                    return;
                } else if (settingsFragment.devicePolicyManager.isAdminActive(settingsFragment.adminComponent)) {
                    CustomToast.showToast(false, settingsFragment.context, "Device Admin Permission Granted", 0, 2);
                    return;
                } else {
                    CustomToast.showToast(false, settingsFragment.context, "Device Admin Permission Denied", 0, 3);
                    return;
                }
        }
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        int i = this.kind;
        SettingsFragment settingsFragment = this.owner;
        switch (i) {
            case 1:
                // The new state is the inverse of the current check, whatever newValue holds;
                // returning false stops the Preference from applying newValue on its own, so the
                // stored flag and the checkbox end on the same value.
                if (settingsFragment.vibratorPref.isChecked()) {
                    settingsFragment.vibratorPref.setChecked(false);
                    app.concurrent.PrefsHelper.putBoolean(settingsFragment.settingsStore.prefs, "CheckVib", false);
                } else {
                    settingsFragment.vibratorPref.setChecked(true);
                    app.concurrent.PrefsHelper.putBoolean(settingsFragment.settingsStore.prefs, "CheckVib", true);
                }
                return false;
            default:
                if (settingsFragment.cleanPref.isChecked()) {
                    settingsFragment.cleanPref.setChecked(false);
                    app.concurrent.PrefsHelper.putBoolean(settingsFragment.settingsStore.prefs, "BackBtn", false);
                } else {
                    settingsFragment.cleanPref.setChecked(true);
                    app.concurrent.PrefsHelper.putBoolean(settingsFragment.settingsStore.prefs, "BackBtn", true);
                }
                return false;
        }
    }
}
