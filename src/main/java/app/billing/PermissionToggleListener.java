/*
 * Serves PermissionFragment in two roles, chosen by the type fixed at construction. As a
 * CheckedListener it responds to a permission switch being toggled. If the permission is already
 * held, the switch is set checked and a toast confirms it. Otherwise the switch is forced off and
 * the matching settings screen or request opens, so the switch follows the real state rather than
 * the tap. As an ActivityResultCallback it ignores the result object and reads the permission
 * again, then picks a granted toast, a rationale toast or a snackbar pointing to App info. Most
 * result branches first consume the fragment's one-shot settingsFailed flag.
 */
package app.billing;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import android.app.NotificationManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.CompoundButton;

import app.ui.CheckedListener;
import app.ui.CustomToast;
import com.torrenex.batterychargealarm.util.GreenCode;

public final class PermissionToggleListener implements ActivityResultCallback, CheckedListener {
    public final int type;
    public final PermissionFragment fragment;

    public PermissionToggleListener(PermissionFragment permissionFragment, int i) {
        this.type = i;
        this.fragment = permissionFragment;
    }

    @Override
    public void onChecked(CompoundButton compoundButton) {
        switch (this.type) {
            case 1:
                PermissionFragment permissionFragment6 = this.fragment;
                // Camera counts as granted only with both camera hardware and the CAMERA
                // permission; checkSelfPermission returns 0 for PERMISSION_GRANTED.
                if (permissionFragment6.context.getPackageManager().hasSystemFeature("android.hardware.camera.any") && ContextCompat.checkSelfPermission(permissionFragment6.context, "android.permission.CAMERA") == 0) {
                    compoundButton.setChecked(true);
                    CustomToast.showToast(false, permissionFragment6.context, "Camera permission granted", 0, 2);
                    return;
                }
                compoundButton.setChecked(false);
                permissionFragment6.openSettingsFor("Cam");
                return;
            case 2:
                // Type 2 checks no state: the switch is always turned off and App info is opened.
                compoundButton.setChecked(false);
                this.fragment.openSettingsFor("AppInfo");
                return;
            case 3:
                PermissionFragment permissionFragment = this.fragment;
                // Overlay permission is special access, not a runtime permission, so it is read
                // with Settings.canDrawOverlays.
                if (Settings.canDrawOverlays(permissionFragment.activity)) {
                    compoundButton.setChecked(true);
                    CustomToast.showToast(false, permissionFragment.context, permissionFragment.getString(2131952191) + permissionFragment.getString(2131952356) + permissionFragment.getString(2131951948), 0, 2);
                    return;
                }
                compoundButton.setChecked(false);
                permissionFragment.openSettingsFor("Pop");
                return;
            case 4:
                PermissionFragment permissionFragment2 = this.fragment;
                if (permissionFragment2.powerManager.isIgnoringBatteryOptimizations(permissionFragment2.packageName)) {
                    compoundButton.setChecked(true);
                    CustomToast.showToast(false, permissionFragment2.context, permissionFragment2.getString(2131952184) + permissionFragment2.getString(2131952356) + permissionFragment2.getString(2131951948), 0, 2);
                    return;
                }
                compoundButton.setChecked(false);
                permissionFragment2.openSettingsFor("Battery");
                return;
            case 5:
                PermissionFragment permissionFragment3 = this.fragment;
                // The permission depends on the API level: from 33 on it is READ_MEDIA_AUDIO,
                // before that READ_EXTERNAL_STORAGE. On API 34, for example, only READ_MEDIA_AUDIO
                // is checked.
                if (ContextCompat.checkSelfPermission(permissionFragment3.context, Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                    compoundButton.setChecked(true);
                    CustomToast.showToast(false, permissionFragment3.context, permissionFragment3.getString(2131952192) + permissionFragment3.getString(2131952356) + permissionFragment3.getString(2131951948), 0, 2);
                    return;
                }
                compoundButton.setChecked(false);
                permissionFragment3.openSettingsFor("Storage");
                return;
            case 7:
                int i = Build.VERSION.SDK_INT;
                PermissionFragment permissionFragment7 = this.fragment;
                // BLUETOOTH_CONNECT exists only from API 31. Below that the switch stays off and a
                // toast is shown without opening settings.
                if (i >= 31) {
                    if (ContextCompat.checkSelfPermission(permissionFragment7.context, "android.permission.BLUETOOTH_CONNECT") == 0) {
                        compoundButton.setChecked(true);
                        CustomToast.showToast(false, permissionFragment7.context, permissionFragment7.getString(2131952185) + permissionFragment7.getString(2131952356) + permissionFragment7.getString(2131951948), 0, 2);
                        return;
                    }
                    compoundButton.setChecked(false);
                    permissionFragment7.openSettingsFor("Blue");
                    return;
                }
                compoundButton.setChecked(false);
                CustomToast.showToast(false, permissionFragment7.context, permissionFragment7.getString(2131952182), 0, 3);
                return;
            case 11:
                PermissionFragment permissionFragment4 = this.fragment;
                // Do Not Disturb access is a policy grant read from NotificationManager, not a
                // runtime permission.
                if (((NotificationManager) permissionFragment4.context.getSystemService("notification")).isNotificationPolicyAccessGranted()) {
                    compoundButton.setChecked(true);
                    CustomToast.showToast(false, permissionFragment4.context, permissionFragment4.getString(2131952187) + permissionFragment4.getString(2131952356) + permissionFragment4.getString(2131951948), 0, 2);
                    return;
                }
                compoundButton.setChecked(false);
                permissionFragment4.openSettingsFor("DND");
                return;
            case 12:
                // Type 12 opens the Admin screen without changing the switch's checked state.
                this.fragment.openSettingsFor("Admin");
                return;
            // Any type not listed above is treated as the notification switch.
            default:
                PermissionFragment permissionFragment5 = this.fragment;
                if (NotificationManagerCompat.from(permissionFragment5.context).areNotificationsEnabled()) {
                    compoundButton.setChecked(true);
                    CustomToast.showToast(false, permissionFragment5.context, permissionFragment5.getString(2131952188) + permissionFragment5.getString(2131952356) + permissionFragment5.getString(2131951715), 0, 2);
                    return;
                }
                compoundButton.setChecked(false);
                // From API 33, POST_NOTIFICATIONS is a runtime permission and is requested through
                // the fragment's launcher. On older versions notifications can only be enabled in
                // settings.
                if (Build.VERSION.SDK_INT >= 33) {
                    GreenCode.delayedAdPending = false;
                    permissionFragment5.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    return;
                }
                permissionFragment5.openSettingsFor("Noty");
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // Each branch reads the permission again instead of using the result object.
        switch (this.type) {
            case 0:
                PermissionFragment permissionFragment = this.fragment;
                // A set settingsFailed flag makes this result silent once; clearing it lets the
                // next result be reported.
                if (permissionFragment.settingsFailed) {
                    permissionFragment.settingsFailed = false;
                    return;
                }
                boolean z;
                FragmentActivity activity = permissionFragment.activity;
                int i = Build.VERSION.SDK_INT;
                String str = "android.permission.READ_EXTERNAL_STORAGE";
                // Uses the same API-level split as the storage switch: READ_MEDIA_AUDIO from 33,
                // READ_EXTERNAL_STORAGE before that.
                if (ContextCompat.checkSelfPermission(activity, i >= 33 ? "android.permission.READ_MEDIA_AUDIO" : str) == 0) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    CustomToast.showToast(false, permissionFragment.context, "Read Storage Permission granted", 0, 2);
                    return;
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(permissionFragment.activity, i >= 33 ? "android.permission.READ_MEDIA_AUDIO" : str)) {
                    CustomToast.showToast(false, permissionFragment.context, "Read Storage Permission denied", 0, 3);
                    return;
                } else {
                    permissionFragment.showSnackbar("Read Storage Permission denied. Tap App info -> Permissions and Grant this permission");
                    return;
                }
            case 6:
                PermissionFragment permissionFragment2 = this.fragment;
                // Type 6 reports without checking settingsFailed.
                if (ContextCompat.checkSelfPermission(permissionFragment2.context, "android.permission.POST_NOTIFICATIONS") == 0) {
                    CustomToast.showToast(false, permissionFragment2.context, permissionFragment2.getString(2131952188) + permissionFragment2.getString(2131952356) + permissionFragment2.getString(2131951715), 0, 2);
                    return;
                }
                // Fragment.shouldShowRequestPermissionRationale asks the host activity, so this
                // follows the same rule as the ActivityCompat calls in the other branches.
                boolean showRationale = permissionFragment2.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                if (showRationale) {
                    CustomToast.showToast(false, permissionFragment2.context, permissionFragment2.getString(2131952188) + permissionFragment2.getString(2131952356) + permissionFragment2.getString(2131951845), 0, 4);
                    return;
                } else {
                    permissionFragment2.showSnackbar(permissionFragment2.getString(2131952189));
                    return;
                }
            case 8:
                PermissionFragment permissionFragment3 = this.fragment;
                if (permissionFragment3.settingsFailed) {
                    permissionFragment3.settingsFailed = false;
                    return;
                }
                if (ContextCompat.checkSelfPermission(permissionFragment3.activity, "android.permission.BLUETOOTH_CONNECT") == 0) {
                    CustomToast.showToast(false, permissionFragment3.context, permissionFragment3.getString(2131952185) + permissionFragment3.getString(2131952356) + permissionFragment3.getString(2131951948), 0, 2);
                    return;
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(permissionFragment3.activity, "android.permission.BLUETOOTH_CONNECT")) {
                    CustomToast.showToast(false, permissionFragment3.context, permissionFragment3.getString(2131952185) + permissionFragment3.getString(2131952356) + permissionFragment3.getString(2131951845), 0, 3);
                    return;
                } else {
                    permissionFragment3.showSnackbar(permissionFragment3.getString(2131952186));
                    return;
                }
            case 9:
                PermissionFragment permissionFragment4 = this.fragment;
                if (permissionFragment4.settingsFailed) {
                    permissionFragment4.settingsFailed = false;
                    return;
                } else {
                    // Type 9 leaves the new state to the fragment's onSettingsResult instead of
                    // checking it here.
                    permissionFragment4.onSettingsResult();
                    return;
                }
            // Any type not listed above is handled as the camera result.
            default:
                PermissionFragment permissionFragment5 = this.fragment;
                if (permissionFragment5.settingsFailed) {
                    permissionFragment5.settingsFailed = false;
                    return;
                } else if (ContextCompat.checkSelfPermission(permissionFragment5.activity, "android.permission.CAMERA") == 0) {
                    CustomToast.showToast(false, permissionFragment5.context, "Camera permission" + permissionFragment5.getString(2131952356) + permissionFragment5.getString(2131951948), 0, 2);
                    return;
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(permissionFragment5.activity, "android.permission.CAMERA")) {
                    CustomToast.showToast(false, permissionFragment5.context, "Camera permission" + permissionFragment5.getString(2131952356) + permissionFragment5.getString(2131951845), 0, 4);
                    return;
                } else {
                    permissionFragment5.showSnackbar("Camera permissions are denied. Tap App info -> Permissions and Grant this permission");
                    return;
                }
        }
    }
}
