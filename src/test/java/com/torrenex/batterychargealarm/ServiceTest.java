/*
 * Tests BatteryAppService's lifecycle. Launching MainActivity starts the service, which runs
 * sticky in the foreground with notification 4421 on the "ForegroundService" channel. Dismissing
 * that notification fires its delete intent, which posts it again. A boot broadcast starts the
 * service only when AutoBoot is set in SettingsPrefs(app, 0). A "serviceStop" broadcast is ignored
 * while GreenCode.appOpenShown is true; otherwise it stops the service, finishes MainActivity and
 * calls System.exit(0), which a temporary SecurityManager intercepts.
 */
package com.torrenex.batterychargealarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;

import app.dialogs.SettingsPrefs;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.service.BatteryAppService;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** Monitoring service, start at boot, stop the service. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    @Before
    public void pauseFrames() {
        // Frames run only as idle() advances the clock, so endless view animations
        // cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void noAlarmRinging() {
        // Static in the service: a ringing alarm would outlive the test that started it.
        BatteryAppService.alarmRinging = false;
    }

    /**
     * Consumes the queue of started services, skipping those for other classes, and returns the
     * first BatteryAppService intent or null.
     */
    private Intent nextService() {
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            if (BatteryAppService.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /**
     * Shorthand for ChargeAlarmTest.idle(200), used after each broadcast so that receivers run.
     */
    private static void idle() {
        ChargeAlarmTest.idle(200);
    }

    @Test
    public void launchStartsStickyForegroundServiceWithNotification() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent start = nextService();
        assertNotNull("MainActivity starts BatteryAppService", start);
        // The service is built from the same intent MainActivity sent.
        BatteryAppService service = Robolectric.buildService(BatteryAppService.class, start).create().get();
        // onStartCommand is called directly to read its return value.
        assertEquals(Service.START_STICKY, service.onStartCommand(start, 0, 1));
        assertEquals(4421, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("ForegroundService", shadowOf(service).getLastForegroundNotification().getChannelId());
    }

    @Test
    public void dismissedNotificationIsPostedAgain() throws Exception {
        BatteryAppService service = Robolectric.buildService(BatteryAppService.class).create().get();
        Notification first = shadowOf(service).getLastForegroundNotification();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Cancelling stands in for the user swiping the notification away; firing deleteIntent
        // below is what the system would then do.
        nm.cancel(4421);
        assertNull(shadowOf(nm).getNotification(4421));
        first.deleteIntent.send();
        idle();
        assertNotNull(shadowOf(nm).getNotification(4421));
    }

    @Test
    public void bootStartsServiceOnlyWithAutoBoot() {
        // AutoBoot is absent at this point, so the preference reads as off.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNull("AutoBoot off: no start", nextService());

        // AutoBoot lives in the store built with 0, not in the one with 1.
        new SettingsPrefs(app, 0).prefs.edit().putBoolean("AutoBoot", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNotNull("AutoBoot on: service started", nextService());
    }

    @Test
    public void serviceStopStopsServiceAndExitsUnlessAlertsActive() {
        BatteryAppService service = Robolectric.buildService(BatteryAppService.class).create().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The explicit package limits delivery to this app's receivers; ACTION_ID selects the
        // "serviceStop" action.
        Intent stop = new Intent("ACTION_BATTERY_SERVICE_RECEIVER").putExtra("ACTION_ID", "serviceStop").setPackage(app.getPackageName());

        ((GreenCode) app).appOpenShown = true;
        app.sendBroadcast(stop);
        idle();
        assertFalse("theft armed: service keeps running", shadowOf(service).isStoppedBySelf());

        ((GreenCode) app).appOpenShown = false;
        // A one-element array so that the anonymous SecurityManager can write the status back.
        int[] exitStatus = {-1};
        SecurityManager old = System.getSecurityManager();
        // checkExit records the status and throws, so System.exit does not end the test JVM; the
        // empty checkPermission allows everything else, including restoring the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            app.sendBroadcast(stop);
            idle();
        } catch (RuntimeException expected) {
        } finally {
            // Restored in finally so that later tests run without the intercepting manager.
            System.setSecurityManager(old);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(main.isFinishing());
        assertEquals(0, exitStatus[0]);
    }
}
