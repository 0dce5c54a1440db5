/*
 * Device admin receiver that returns the warning shown when the user asks to turn off admin
 * rights, with the app name read from resources.
 */
package com.torrenex.batterychargealarm.define;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;

import com.torrenex.batterychargealarm.R;

public class DeviceAdmin extends DeviceAdminReceiver {
    @Override
    public final CharSequence onDisableRequested(Context context, Intent intent) {
        // The system shows this text in its confirmation prompt before disabling.
        return "You are trying to deactivate device Admin permission, Without these privileges, " +
                context.getString(R.string.app_name) + " can't monitor the disclosed features! \n Are you sure?";
    }

    @Override
    public final void onPasswordFailed(Context context, Intent intent, UserHandle userHandle) {
        super.onPasswordFailed(context, intent, userHandle);
        context.getSharedPreferences("simzBCPrefs", 0);
    }
}
