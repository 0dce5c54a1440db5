/*
 * Checks the low-battery and temperature warnings. Battery status is broadcast to a created
 * BatteryAppService, and then the NotificationService start that the battery service queues is run
 * by hand, because Robolectric only records service starts. A warning is judged by the posted
 * notification, its channel, the service's MediaPlayer and the alarm stream volume. The low
 * warning fires only when the level equals LevelLow while unplugged, the temperature warning fires
 * at a reading of 400 but not 390, and the notification's first action dismisses the warning and
 * restores the volume.
 */
package com.torrenex.batterychargealarm;

import static com.torrenex.batterychargealarm.ChargeAlarmTest.battery;
import static com.torrenex.batterychargealarm.ChargeAlarmTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;

import app.dialogs.SettingsPrefs;
import com.torrenex.batterychargealarm.service.BatteryAppService;
import com.torrenex.batterychargealarm.service.NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Low-battery and temperature warnings. */
@RunWith(RobolectricTestRunner.class)
public class WarningTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationManager nm;

    @Before
    public void setUp() {
        // With the Choreographer paused, frames run only as the looper clock advances, so idle
        // returns.
        ShadowChoreographer.setPaused(true);
        // Without media info Robolectric's MediaPlayer cannot prepare. The 3 s duration is enough
        // for isPlaying to hold at the assertion.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        nm = app.getSystemService(NotificationManager.class);
    }

    private void send(Intent i) {
        // A sticky broadcast stays retrievable after delivery. Each send replaces the previous
        // status.
        app.sendStickyBroadcast(i);
        idle(200);
    }

    /** Runs the NotificationService start that the battery service requested, if any. */
    private NotificationService runWarningService() {
        Intent i;
        // Service starts of any other class are drained and dropped. A null result is how the
        // tests read "no warning".
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            if (NotificationService.class.getName().equals(i.getComponent().getClassName())) {
                // Runs the start command with flags 0 and start id 1, as the system would on a
                // first start.
                NotificationService s = Robolectric.buildService(NotificationService.class, i).create().startCommand(0, 1).get();
                idle(200);
                return s;
            }
        }
        return null;
    }

    @Test
    public void lowLevelPostsWarningAndPlaysSound() {
        new SettingsPrefs(app, 1).prefs.edit().putBoolean("lowBattery", true).commit();
        Robolectric.buildService(BatteryAppService.class).create();
        // By the assertion messages, the first argument is the battery level. 15 is at or below
        // this test's low mark.
        send(battery(15, 3, 0, 300));
        NotificationService warning = runWarningService();
        assertNotNull("NotificationService started", warning);
        Notification n = shadowOf(nm).getNotification(9010);
        assertNotNull(n);
        assertEquals("BatteryNotificationService", n.getChannelId());
        assertTrue(warning.mediaPlayer.isPlaying());

        // A level of 16 after 15 removes notification 9010 with no new service start.
        send(battery(16, 3, 0, 300));
        assertNull("cancelled once the level rises", shadowOf(nm).getNotification(9010));
    }

    @Test
    public void lowWarningOnlyAtExactlyLevelLowUnplugged() {
        new SettingsPrefs(app, 1).prefs.edit().putBoolean("lowBattery", true).putInt("LevelLow", 20).commit();
        Robolectric.buildService(BatteryAppService.class).create();
        send(battery(21, 3, 0, 300));
        send(battery(19, 3, 0, 300));
        // One drain covers both sends, so a warning from either 21 or 19 would show up here.
        assertNull("above and below LevelLow", runWarningService());
        // Per the assertion message, these second and third arguments mean charging. The level
        // equals LevelLow here, but no warning is raised.
        send(battery(20, 2, 1, 300));
        assertNull("charging", runWarningService());
        send(battery(20, 3, 0, 310));
        assertNotNull("at LevelLow unplugged", runWarningService());
    }

    @Test
    public void temperatureWarningAtExactlyLevelTemp() {
        new SettingsPrefs(app, 1).prefs.edit().putBoolean("tempBattery", true).commit();
        Robolectric.buildService(BatteryAppService.class).create();
        // 390 in the fourth argument raises no warning, and 400 does. Only these two values are
        // checked.
        send(battery(50, 3, 0, 390));
        assertNull(runWarningService());
        send(battery(50, 3, 0, 400));
        assertNotNull(runWarningService());
        Notification n = shadowOf(nm).getNotification(9020);
        assertEquals("TemperatureNotificationService", n.getChannelId());
    }

    @Test
    public void dismissActionClearsWarning() throws Exception {
        new SettingsPrefs(app, 1).prefs.edit().putBoolean("lowBattery", true).putInt("warningSoundLevel", 5).commit();
        AudioManager audio = app.getSystemService(AudioManager.class);
        // The user's alarm volume is set to 2 so that both the raise to warningSoundLevel 5 and
        // the return afterwards can be seen.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0);
        Robolectric.buildService(BatteryAppService.class).create();
        send(battery(15, 3, 0, 300));
        NotificationService warning = runWarningService();
        assertEquals("the warning plays at its own level", 5, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        Notification n = shadowOf(nm).getNotification(9010);
        // The first action of notification 9010 dismisses the warning. Any service start it
        // triggers is run next so that the cancel takes effect.
        n.actions[0].actionIntent.send();
        idle(200);
        runWarningService();
        assertNull(shadowOf(nm).getNotification(9010));
        // The service that plays the sound takes the dismiss too: the user's alarm volume comes back.
        warning.onStartCommand(shadowOf(n.actions[0].actionIntent).getSavedIntent(), 0, 2);
        // The alarm volume is back at the user's 2 only after the playing service also handles the
        // dismiss intent.
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }
}
