/*
 * Reports, as a toast, the state a PermissionFragment is in after an activity result comes back.
 * The result object itself is ignored, and the live state is read again. Type 0 always shows the
 * same composed message; any other type checks whether the app is exempt from battery
 * optimisation. A set settingsFailed flag suppresses the message once.
 */
package app.billing;

import androidx.activity.result.ActivityResultCallback;

import app.ui.CustomToast;

public final class PermissionStateObserver implements ActivityResultCallback {
    public final int type;
    public final PermissionFragment fragment;

    public PermissionStateObserver(PermissionFragment permissionFragment, int i) {
        this.type = i;
        this.fragment = permissionFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                PermissionFragment permissionFragment = this.fragment;
                // settingsFailed is a one-shot flag shared with the fragment: it is cleared here
                // so the next result is reported normally.
                if (permissionFragment.settingsFailed) {
                    permissionFragment.settingsFailed = false;
                } else {
                    CustomToast.showToast(true, permissionFragment.context, permissionFragment.getString(2131952183) + permissionFragment.getString(2131952356) + permissionFragment.getString(2131951845), 0, 4);
                }
                return;
            default:
                PermissionFragment permissionFragment2 = this.fragment;
                if (permissionFragment2.settingsFailed) {
                    permissionFragment2.settingsFailed = false;
                } else if (permissionFragment2.powerManager.isIgnoringBatteryOptimizations(permissionFragment2.packageName)) {
                    CustomToast.showToast(true, permissionFragment2.context, permissionFragment2.getString(2131952184) + permissionFragment2.getString(2131952356) + permissionFragment2.getString(2131951948), 0, 2);
                } else {
                    CustomToast.showToast(true, permissionFragment2.context, "Battery saver is restricted, App can be killed by Android OS", 0, 3);
                }
                return;
        }
    }
}
