/*
 * Tests the full-charge alarm. Tapping the main screen's alarm tile arms it by setting
 * adsDisabledFlag. A battery broadcast then makes it ring only at or above LevelFull while the
 * battery is charging and plugged in, and only when the fullBattery choice is on. The class also
 * holds the idle and battery helpers that the other tests import statically. It registers no
 * camera.
 */
package com.torrenex.batterychargealarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;

import app.dialogs.SettingsPrefs;
import com.torrenex.batterychargealarm.activity.AlarmActivity;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.service.BatteryAppService;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Full-charge alarm: arming from the tile, the level/charging rule, ringing. */
@RunWith(RobolectricTestRunner.class)
public class ChargeAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        // No camera here: the alarm rings on a device without one.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Before
    @After
    public void noAlarmRinging() {
        // Static in the service: a ringing alarm would outlive the test that started it.
        BatteryAppService.alarmRinging = false;
    }

    /**
     * Runs the main looper for ms in frame steps. Views here animate without end (paused
     * Choreographer), so each frame's layout pass must run before posted work can get through.
     */
    static void idle(long ms) {
        // Runs ceil(ms / 16) frames: idle(200) runs 13 frames (208 ms) and idle(2000) runs 125
        // frames (2000 ms).
        for (long t = 0; t < ms; t += 16) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    static Intent battery(int level, int status, int plugged, int temp) {
        // The level is over a scale of 100, so it reads as a percent. Status and plugged use the
        // BatteryManager codes (status 2 charging, 3 discharging; plugged 0 none, 1 AC, 2 USB).
        // The temperature is in tenths of a degree and the voltage is 4200 mV.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("present", true).putExtra("level", level)
                .putExtra("scale", 100).putExtra("status", status).putExtra("plugged", plugged)
                .putExtra("temperature", temp).putExtra("voltage", 4200);
    }

    private void send(Intent i) {
        // Sent sticky, so a service or screen created afterwards still receives the latest state.
        app.sendStickyBroadcast(i);
        idle(200);
    }

    private boolean alarmScreenStarted() {
        boolean found = false;
        Intent i;
        // Drains the whole queue, so the next call sees only new starts; found is true if any of
        // them targets AlarmActivity.
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            found |= i.getComponent() != null && AlarmActivity.class.getName().equals(i.getComponent().getClassName());
        }
        return found;
    }

    @Test
    public void alarmTileThenFullChargeRingsAlarm() {
        // 95% while charging on AC is sent before the service exists, so the tile sees a charging
        // state.
        send(battery(95, 2, 1, 300));
        BatteryAppService service = Robolectric.buildService(BatteryAppService.class).create().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.alarmLayout.performClick();
        idle(200);
        assertTrue("alarm armed", ((GreenCode) app).adsDisabledFlag);
        // Discards the starts caused by the tap, so that the next check counts only the alarm
        // screen.
        alarmScreenStarted();

        send(battery(100, 2, 1, 300));
        assertTrue(alarmScreenStarted());
        assertTrue(BatteryAppService.alarmRinging);
        // As asserted, the stored last level is 0 once the alarm rings.
        assertEquals(0, BatteryAppService.lastBatteryLevel);
        assertTrue(service.mediaPlayer.isPlaying());
        assertTrue(service.mediaPlayer.isLooping());
        AudioManager audio = app.getSystemService(AudioManager.class);
        // The default AlarmVolumeLevel of 12 is capped at the stream's maximum.
        assertEquals("AlarmVolumeLevel 12, within the stream's range", Math.min(12, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM)),
                audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void ringsOnlyAtOrAboveLevelFullWhileChargingAndPlugged() {
        // With LevelFull at 90, the boundary is checked from both sides below.
        new SettingsPrefs(app, 1).prefs.edit().putInt("LevelFull", 90).commit();
        Robolectric.buildService(BatteryAppService.class).create();
        ((GreenCode) app).adsDisabledFlag = true;
        send(battery(89, 2, 1, 300));
        assertFalse("below LevelFull", alarmScreenStarted());
        send(battery(95, 3, 0, 300));
        assertFalse("not charging", alarmScreenStarted());
        send(battery(96, 2, 0, 300));
        assertFalse("not plugged", alarmScreenStarted());
        // 90 equals LevelFull, so the rule is inclusive: at or above the level, charging (status
        // 2) and plugged (1) rings.
        send(battery(90, 2, 1, 300));
        assertTrue("at LevelFull while charging", alarmScreenStarted());
    }

    @Test
    public void disarmedOrFullBatteryOffNeverRings() {
        Robolectric.buildService(BatteryAppService.class).create();
        // Full, charging and plugged, but the flag was never set, so nothing rings.
        send(battery(100, 2, 1, 300));
        assertFalse("not armed", alarmScreenStarted());
        // Switches the alarm type from full to low battery, so a full battery alone cannot ring.
        new SettingsPrefs(app, 1).prefs.edit().putBoolean("fullBattery", false).putBoolean("lowBattery", true).commit();
        ((GreenCode) app).adsDisabledFlag = true;
        send(battery(100, 2, 1, 310));
        assertFalse("fullBattery off", alarmScreenStarted());
    }

    @Test
    public void tileArmsOnlyWhileChargingWithAnAlarmSelected() {
        // Discharging and unplugged: the tap must not arm the alarm.
        send(battery(80, 3, 0, 300));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.alarmLayout.performClick();
        assertFalse("unplugged: not armed", ((GreenCode) app).adsDisabledFlag);

        send(battery(80, 2, 1, 300));
        // Charging now, but no alarm type is selected.
        new SettingsPrefs(app, 1).prefs.edit().putBoolean("fullBattery", false).commit();
        main.alarmLayout.performClick();
        assertFalse("no alarm type selected: not armed", ((GreenCode) app).adsDisabledFlag);

        new SettingsPrefs(app, 1).prefs.edit().putBoolean("fullBattery", true).commit();
        main.alarmLayout.performClick();
        assertTrue(((GreenCode) app).adsDisabledFlag);
        // The tap toggles the flag, so a second tap clears it.
        main.alarmLayout.performClick();
        assertFalse("second tap disarms", ((GreenCode) app).adsDisabledFlag);
    }
}
