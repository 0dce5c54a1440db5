/*
 * Handles the splash Snackbar actions, chosen by kind: 0 asks for notification access, 1 turns off
 * the notification check and moves on, and any other value exits the app. Every branch dismisses
 * the Snackbar first. In kind 0 the static GreenCode.delayedAdPending flag is cleared before each
 * attempt and is set back to true only when neither settings screen could be opened.
 */
package app.listeners;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;

import app.ui.CustomToast;
import com.torrenex.batterychargealarm.flow.activity.SplashActivity;
import com.torrenex.batterychargealarm.util.GreenCode;
import com.google.android.material.snackbar.Snackbar;

/**
 * View.OnClickListener for the splash screen's Snackbar actions.
 */
public final class SplashClickListener implements View.OnClickListener {

    public final int kind;
    public final SplashActivity activity;
    public final Snackbar snackbar;

    public SplashClickListener(SplashActivity activity, Snackbar snackbar, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: // Open the notification settings
                snackbar.dismiss();
                // API 33 and above have the POST_NOTIFICATIONS runtime permission, so there the
                // activity's permission launcher requests it instead of opening settings.
                if (android.os.Build.VERSION.SDK_INT >= 33) {
                    GreenCode.delayedAdPending = false;
                    activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, null);
                } else {
                    try {
                        GreenCode.delayedAdPending = false;
                        // The first attempt opens the app's notification settings with the
                        // ForegroundService channel extra. If no activity handles that intent, a
                        // second attempt sends the same intent without the channel extra.
                        activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName())
                                .putExtra(Settings.EXTRA_CHANNEL_ID, "ForegroundService"));
                    } catch (ActivityNotFoundException ignored) {
                        try {
                            GreenCode.delayedAdPending = false;
                            activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
                        } catch (Exception ignored1) {
                            // Reached only when the fallback intent also fails. This catch takes
                            // any exception, while the first attempt catches only
                            // ActivityNotFoundException.
                            GreenCode.delayedAdPending = true;
                            CustomToast.showToast(true, activity.getApplicationContext(), "Cannot find the required settings package, kindly go to Settings -> Required Permissions -> App Info -> Notification -> Enable", 1, 3);
                        }
                    }
                }
                break;

            case 1: // Skip the notification check
                snackbar.dismiss();
                // apply stores CheckNotyEnabled as false without blocking, before navigateNext
                // runs.
                SharedPreferences.Editor editor = activity.notyPreferences.prefs.edit();
                editor.putBoolean("CheckNotyEnabled", false);
                editor.apply();
                activity.navigateNext();
                break;

            default: // Exit the app
                snackbar.dismiss();
                ((GreenCode) activity.getApplicationContext()).exitApp();
                break;
        }
    }
}
