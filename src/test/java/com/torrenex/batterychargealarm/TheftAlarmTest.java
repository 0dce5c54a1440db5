/*
 * Drives the anti-theft path end to end on Robolectric. A real BatteryAppService is created, the
 * theft tile on MainActivity is tapped to arm it, and then fake sensor readings or a
 * power-disconnect broadcast are fed in. After each input the started-activity queue is drained to
 * look for AlarmActivity. GreenCode.appOpenShown is read as the armed flag, and
 * BatteryAppService.lastBatteryLevel is read as which trigger fired. Static alarmRinging is
 * cleared both before and after every test because the JVM is shared.
 */
package com.torrenex.batterychargealarm;

import static com.torrenex.batterychargealarm.ChargeAlarmTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;

import app.dialogs.SettingsPrefs;
import com.torrenex.batterychargealarm.activity.AlarmActivity;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.service.BatteryAppService;
import com.torrenex.batterychargealarm.util.GreenCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/** Anti-theft alarm: arming from the tile, motion, flip and unplug triggers. */
@RunWith(RobolectricTestRunner.class)
public class TheftAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SensorManager sensors;

    @Before
    public void setUp() {
        // With the Choreographer paused, frames run only as the looper clock advances. Otherwise
        // animations on the main screen could keep the looper from going idle.
        ShadowChoreographer.setPaused(true);
        // Registers one camera, id "0", with default characteristics on the shadow CameraManager.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Robolectric's MediaPlayer needs media info for its data source before it will prepare. A
        // 60 s duration keeps the alarm sound playing through the assertions.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        sensors = app.getSystemService(SensorManager.class);
    }

    @Before
    @After
    public void noAlarmRinging() {
        // Static in the service: a ringing alarm would outlive the test that started it.
        BatteryAppService.alarmRinging = false;
    }

    /**
     * The sensor must be added before the service is created, so that the service finds it when it
     * registers its listener.
     */
    private Sensor addSensor(int type) {
        Sensor s = ShadowSensor.newInstance(type);
        shadowOf(sensors).addSensor(s);
        return s;
    }

    /**
     * Delivers the reading to every registered listener, then idles so that any alarm the listener
     * posts has started before the caller checks.
     */
    private void event(Sensor s, float x, float y, float z) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(s, new float[] {x, y, z}).build());
        idle(200);
    }

    /**
     * Drains the whole queue rather than stopping at the first match. Each call therefore sees
     * only the starts since the previous call.
     */
    private boolean alarmScreenStarted() {
        boolean found = false;
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            found |= i.getComponent() != null && AlarmActivity.class.getName().equals(i.getComponent().getClassName());
        }
        return found;
    }

    private MainActivity armFromTile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the tile is what arms the theft alarm. Tests that skip this see no alarm on
        // unplug.
        main.theftLayout.performClick();
        idle(200);
        return main;
    }

    @Test
    public void theftTileThenMotionRingsAlarm() {
        // The detection flags live in the alarm store, SettingsPrefs mode 1.
        new SettingsPrefs(app, 1).prefs.edit().putBoolean("motionDetect", true).commit();
        Sensor acc = addSensor(Sensor.TYPE_ACCELEROMETER);
        BatteryAppService service = Robolectric.buildService(BatteryAppService.class).create().get();
        armFromTile();
        assertTrue("theft armed", ((GreenCode) app).appOpenShown);
        assertTrue(shadowOf(sensors).hasListener(service.motionListener));
        // Six readings at standard gravity (9.80665) on z alone stand for a phone lying still.
        // They must not ring.
        for (int k = 0; k < 6; k++) event(acc, 0f, 0f, 9.80665f);
        assertFalse("device at rest", alarmScreenStarted());

        // The magnitude here is sqrt(5² + 14²) = sqrt(221) ≈ 14.9, about 5 over gravity. That
        // counts as movement.
        event(acc, 0f, 5f, 14f);
        assertTrue(alarmScreenStarted());
        // Each trigger leaves its own value here: 1 for motion, 2 for flip, 3 for unplug, as the
        // three tests assert.
        assertEquals(1, BatteryAppService.lastBatteryLevel);
        assertTrue(service.mediaPlayer.isPlaying());
        assertFalse("alarm disarms theft", ((GreenCode) app).appOpenShown);
    }

    @Test
    public void flipFaceDownThenUpRingsAlarm() {
        new SettingsPrefs(app, 1).prefs.edit().putBoolean("FlipDetect", true).commit();
        Sensor gravity = addSensor(Sensor.TYPE_GRAVITY);
        Robolectric.buildService(BatteryAppService.class).create();
        armFromTile();
        // A reading of z −9.8 is face down. On its own it does not ring; only the following
        // face-up reading (z +9.8) does.
        event(gravity, 0f, 0f, -9.8f);
        assertFalse("face down only", alarmScreenStarted());
        event(gravity, 0f, 0f, 9.8f);
        assertTrue(alarmScreenStarted());
        assertEquals(2, BatteryAppService.lastBatteryLevel);
    }

    @Test
    public void unplugRingsOnlyWhenArmed() {
        Robolectric.buildService(BatteryAppService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idle(200);
        assertFalse("not armed", alarmScreenStarted());

        armFromTile();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idle(200);
        assertTrue(alarmScreenStarted());
        assertEquals(3, BatteryAppService.lastBatteryLevel);
    }

    @Test
    public void tileNeedsADetectionMode() {
        // With ChargerDetect off and no other detection flag written, tapping the tile leaves
        // theft unarmed.
        new SettingsPrefs(app, 1).prefs.edit().putBoolean("ChargerDetect", false).commit();
        armFromTile();
        assertFalse(((GreenCode) app).appOpenShown);
    }
}
