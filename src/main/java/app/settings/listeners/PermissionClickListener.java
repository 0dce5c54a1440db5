/*
 * Handles taps on a snackbar's action: it dismisses the snackbar first, then acts on the string
 * key. Mode 0 expects a SettingsFragment host and opens the system overlay-permission or
 * device-admin screen through that fragment's launchers. Any other mode expects a RingtoneFragment
 * host and either shows the permission screen or asks for audio-read permission. When a settings
 * screen cannot be opened, the fragment's permissionRequested flag is set and
 * GreenCode.delayedAdPending is put back to true, the same pair of writes
 * SettingsPreferenceListener makes on a failed launch.
 */
package app.settings.listeners;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.torrenex.batterychargealarm.util.GreenCode;

import app.dialogs.FlowUtil;
import app.ui.CustomToast;

public final class PermissionClickListener implements View.OnClickListener {

    public final int mode;
    public final androidx.fragment.app.Fragment host;
    public final com.google.android.material.snackbar.Snackbar tracker;
    public final String key;

    public PermissionClickListener(androidx.fragment.app.Fragment host, com.google.android.material.snackbar.Snackbar tracker, String key, int mode) {
        this.mode = mode;
        this.host = host;
        this.tracker = tracker;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Handle overlay permission snackbar click
                handleOverlayPermissionSnackBarClick();
                break;
            default:
                // Handle permission failed snackbar click
                handlePermissionFailedSnackBarClick();
                break;
        }
    }

    // Handle overlay/admin permission snackbar click
    private void handleOverlayPermissionSnackBarClick() {
        // The cast throws ClassCastException unless the host given for mode 0 is a
        // SettingsFragment, and key must be non-null for the equals calls below; a key other than
        // "over" or "admin" only dismisses the snackbar.
        SettingsFragment fragment = (SettingsFragment) host;
        tracker.dismiss();
        if (key.equals("over")) {
            try {
                // The flag is cleared before the launch and set back to true only in the catch, so
                // it stays false when the settings screen opens.
                GreenCode.delayedAdPending = false;
                // Intent Open settings
                Intent intent = new Intent();
                intent.setAction("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                // The package: URI names this app, so the overlay settings screen opens on this
                // app's own entry.
                intent.setData(Uri.parse("package:" + fragment.hostActivity.getPackageName()));
                fragment.overlayPermissionLauncher.launch(intent, null);
            } catch (ActivityNotFoundException ignored) {
                // set to true
                fragment.permissionRequested = true;
                GreenCode.delayedAdPending = true;

                CustomToast.showToast(false, fragment.context,
                        "Cannot find the required settings package",
                        Toast.LENGTH_SHORT,
                        3);
            }
        } else if (key.equals("admin")) {
            try {
                GreenCode.delayedAdPending = false;
                // Intent Open settings
                Intent intent = new Intent();
                // The device-admin screen is addressed by an explicit component in the system
                // settings package; if that component is absent the launch throws and the broad
                // catch below handles it.
                intent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.DeviceAdminSettings"));
                fragment.adminPermissionLauncher.launch(intent, null);
            } catch (Exception ignored) {
                // set to true
                fragment.permissionRequested = true;
                GreenCode.delayedAdPending = true;

                CustomToast.showToast(false, fragment.context,
                        "Cannot find the required package",
                        Toast.LENGTH_SHORT,
                        3);
            }
        }
    }

    // Handle permission failed snackbar click
    private void handlePermissionFailedSnackBarClick() {
        // The cast requires a RingtoneFragment host for any mode other than 0.
        RingtoneFragment ringtoneFragment = (RingtoneFragment) host;
        tracker.dismiss();

        // Keys other than the three listed only dismiss the snackbar; a null key throws
        // NullPointerException at the switch.
        switch (key) {
            case "StorageManual":
            case "Info":
                FlowUtil.showFragment(ringtoneFragment.activity, "permissionFragment");
                break;
            case "Storage":
                int sdk = Build.VERSION.SDK_INT;
                // TIRAMISU is API 33: from there on audio files need READ_MEDIA_AUDIO, while older
                // releases use READ_EXTERNAL_STORAGE, so a device on API 31, for example, is asked
                // for the latter.
                String permission = sdk >= Build.VERSION_CODES.TIRAMISU
                        ? android.Manifest.permission.READ_MEDIA_AUDIO :
                        android.Manifest.permission.READ_EXTERNAL_STORAGE;
                ringtoneFragment.pickFileLauncher.launch(permission, null);
                break;
            default:
                // do nothing
                break;
        }
    }

}
