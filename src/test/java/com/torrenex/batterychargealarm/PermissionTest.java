/*
 * Robolectric tests of PermissionFragment, opened from the header of SettingsFragment inside
 * SwitchActivity. System-screen rows start a settings activity for a result; the test then sets
 * the matching shadow state and returns RESULT_CANCELED, and the fragment reports what it reads on
 * return in a toast. Runtime rows request a single permission, which answerRequest grants or
 * denies before passing the result to the host activity. openPermissionCentre must run first,
 * because it sets host, which the other helpers read.
 */
package com.torrenex.batterychargealarm;

import static com.torrenex.batterychargealarm.ChargeAlarmTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.TextView;

import app.billing.PermissionFragment;
import app.settings.listeners.SettingsFragment;
import com.torrenex.batterychargealarm.activity.SwitchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** Permission centre: the system-screen rows and the runtime-permission rows (the overlay row is in SettingsTest). */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    @Before
    public void pauseFrames() {
        // Frames run only as idle() advances the clock, so endless view animations
        // cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
        // Toasts and snackbars from earlier tests are cleared, so the assertions see only the ones
        // this test shows.
        ShadowToast.reset();
        TbSupport.freshSnackbars();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openPermissionCentre and null until that runs.
     */
    private SwitchActivity host;

    /** Settings (as the drawer opens it), then its header's permission centre. */
    private PermissionFragment openPermissionCentre() {
        // The "switchAction" extra "settings" makes SwitchActivity show SettingsFragment in
        // R.id.fragmentContainer, which the cast below relies on.
        Intent i = new Intent(app, SwitchActivity.class).putExtra("switchAction", "settings");
        host = Robolectric.buildActivity(SwitchActivity.class, i).setup().get();
        idle(200);
        ((SettingsFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).headerPref.performClick();
        idle(200);
        // The assert fails the test if the header click added no fragment under
        // "permissionFragment".
        PermissionFragment p = (PermissionFragment) host.getSupportFragmentManager().findFragmentByTag("permissionFragment");
        assertNotNull(p);
        return p;
    }

    /** The system screen the row started for a result; the user comes back from it. */
    private Intent systemScreen() {
        // Takes the next started-for-result intent off the shadow's queue, so each call returns a
        // different one.
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("a system screen was started", next);
        return next.intent;
    }

    private void back(Intent screen) {
        // The result is always RESULT_CANCELED, as the back key gives. The fragment must therefore
        // judge the grant from the state it reads on return, as the optimisation and DND tests
        // show.
        shadowOf(host).receiveResult(screen, Activity.RESULT_CANCELED, null);
        idle(200);
    }

    /** The runtime request the row made, answered by the user as given. */
    private void answerRequest(String permission, boolean grant) {
        // Only the most recent request is checked, and it must name exactly this one permission.
        ShadowActivity.PermissionsRequest req = shadowOf(host).getLastRequestedPermission();
        assertNotNull("a runtime permission was requested", req);
        assertArrayEquals(new String[]{permission}, req.requestedPermissions);
        // The permission is granted in the shadow application before the callback, so a check made
        // during onRequestPermissionsResult agrees with the result array.
        if (grant) shadowOf(app).grantPermissions(permission);
        host.onRequestPermissionsResult(req.requestCode, req.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle(200);
    }

    /** Text of the snackbar the centre shows in its own sheet. */
    private String snackbarText(PermissionFragment p) {
        // Returns null when the window has no such snackbar text view.
        TextView t = p.coordinatorLayout.getRootView().findViewById(2131363015);
        return t == null ? null : t.getText().toString();
    }

    @Test
    public void batteryRowOpensOptimisationSettingsAndReportsExemption() {
        PermissionFragment p = openPermissionCentre();
        p.batteryView.checkBox.performClick();
        // The tap alone leaves the box unchecked; the row changes only after the settings screen
        // returns.
        assertFalse(p.batteryView.checkBox.isChecked());
        Intent screen = systemScreen();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, screen.getAction());

        // The exemption is set before the return, so the read done on return finds it and reports
        // it as granted.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        back(screen);
        assertEquals("Battery optimization is granted", TbSupport.toast());
    }

    @Test
    public void dndRowOpensPolicyAccessSettingsAndReportsGrant() {
        PermissionFragment p = openPermissionCentre();
        p.dndView.checkBox.performClick();
        Intent screen = systemScreen();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, screen.getAction());

        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        back(screen);
        assertEquals("Do Not Disturb access is granted", TbSupport.toast());
    }

    @Test
    public void adminRowOpensDeviceAdminSettings() {
        PermissionFragment p = openPermissionCentre();
        p.adminView.checkBox.performClick();
        Intent screen = systemScreen();
        // This row targets an explicit settings component rather than an intent action.
        assertEquals("com.android.settings", screen.getComponent().getPackageName());
        assertEquals("com.android.settings.DeviceAdminSettings", screen.getComponent().getClassName());
        back(screen);
        // Nothing granted device admin while the screen was open, so the return reports it as
        // denied.
        assertEquals("Device admin is denied", TbSupport.toast());
    }

    @Test
    public void appInfoRowOpensAppDetailsAndRereadsGrantsOnReturn() {
        PermissionFragment p = openPermissionCentre();
        p.appInfoView.checkBox.performClick();
        assertFalse("the app-info row never shows checked", p.appInfoView.checkBox.isChecked());
        Intent screen = systemScreen();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, screen.getAction());
        assertEquals("package:" + app.getPackageName(), screen.getDataString());
        assertEquals("com.android.settings.applications.InstalledAppDetails", screen.getComponent().getClassName());

        assertFalse(p.storageView.checkBox.isChecked());
        // The permission is granted while the App info screen is open. On return the storage row
        // also turns checked, so every row is re-read, not only the tapped one.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO); // granted on the App info screen
        back(screen);
        assertTrue("rows show the grants made there", p.storageView.checkBox.isChecked());
    }

    @Test
    public void storageRowRequestsReadMediaAudio() {
        PermissionFragment p = openPermissionCentre();
        p.storageView.checkBox.performClick();
        answerRequest(Manifest.permission.READ_MEDIA_AUDIO, true);
        assertEquals("Read Storage Permission granted", TbSupport.toast());
    }

    @Test
    public void deniedStorageRequestPointsToAppInfo() {
        PermissionFragment p = openPermissionCentre();
        p.storageView.checkBox.performClick();
        answerRequest(Manifest.permission.READ_MEDIA_AUDIO, false);
        // A denied request is reported in the sheet's own snackbar rather than a toast, pointing
        // the user to App info.
        assertEquals("Read Storage Permission denied. Tap App info -> Permissions and Grant this permission", snackbarText(p));
    }

    @Test
    public void notificationRowRequestsPostNotificationsWhenOff() {
        // Notifications are switched off before the centre opens, so the row starts unchecked and
        // the tap requests POST_NOTIFICATIONS.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        PermissionFragment p = openPermissionCentre();
        assertFalse(p.notificationAccessView.checkBox.isChecked());
        p.notificationAccessView.checkBox.performClick();
        answerRequest(Manifest.permission.POST_NOTIFICATIONS, true);
        assertEquals("Notification permission is enabled", TbSupport.toast());
    }
}
