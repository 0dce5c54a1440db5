/*
 * Handles long presses on permission rows of a PermissionFragment by turning the type fixed at
 * construction into a settings key for openSettingsFor. Types 0 and 6 check a condition first and
 * show a toast instead when it fails. Every branch returns true, so the long press is always
 * consumed.
 */
package app.billing;

import android.os.Build;
import android.view.View;

import app.ui.CustomToast;

public final class PermissionLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final PermissionFragment fragment;

    public PermissionLongClickListener(PermissionFragment permissionFragment, int i) {
        this.type = i;
        this.fragment = permissionFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                PermissionFragment permissionFragment = this.fragment;
                // "android.hardware.camera.any" matches any camera, front, back or external.
                // Without one, App info is not opened.
                if (permissionFragment.context.getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
                    permissionFragment.openSettingsFor("AppInfo");
                } else {
                    CustomToast.showToast(true, permissionFragment.context, "Camera is not detected, you can't use this features!", 0, 3);
                }
                return true;
            case 1:
                this.fragment.openSettingsFor("AppInfo");
                return true;
            case 2:
                this.fragment.openSettingsFor("DND");
                return true;
            case 3:
                this.fragment.openSettingsFor("Pop");
                return true;
            case 4:
                this.fragment.openSettingsFor("Battery");
                return true;
            case 5:
                this.fragment.openSettingsFor("Storage");
                return true;
            case 6:
                // Only API 31 and later open App info for type 6; older versions get a toast from
                // a string resource.
                if (Build.VERSION.SDK_INT >= 31) {
                    this.fragment.openSettingsFor("AppInfo");
                } else {
                    PermissionFragment permissionFragment2 = this.fragment;
                    CustomToast.showToast(false, permissionFragment2.context, permissionFragment2.getString(2131952182), 0, 3);
                }
                return true;
            case 7:
                this.fragment.openSettingsFor("Admin");
                return true;
            // Any type outside 0 to 7 falls through to the notification settings.
            default:
                this.fragment.openSettingsFor("Noty");
                return true;
        }
    }
}
