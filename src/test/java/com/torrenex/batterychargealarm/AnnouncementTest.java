/*
 * Checks the battery service's spoken announcements through the shadow text-to-speech engine. The
 * tests cover which events are spoken, how the switches and the ringer mode silence them, and how
 * repeats run until a shake or flip sensor event cancels them. Each test builds the service, waits
 * for its speech object, fires the init callback by hand, and then sends power or battery
 * broadcasts. The spoken-text list only grows during a test, so counts are cumulative.
 */
package com.torrenex.batterychargealarm;

import static com.torrenex.batterychargealarm.ChargeAlarmTest.battery;
import static com.torrenex.batterychargealarm.ChargeAlarmTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import app.dialogs.SettingsPrefs;
import com.torrenex.batterychargealarm.service.BatteryAppService;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Voice announcements: triggers, ringer gates, repeats and the shake and flip stop gestures. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {
    @Before
    public void pauseFrames() {
        // Frames run only as idle() advances the clock, so endless view animations
        // cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final SettingsPrefs prefs = new SettingsPrefs(app, 1);

    /** Creates the service and lets the (worker-thread) TTS engine report ready. */
    private BatteryAppService serviceWithSpeech() throws InterruptedException {
        // Marks English as available, so the engine accepts the English locale.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        BatteryAppService s = Robolectric.buildService(BatteryAppService.class).create().get();
        // Polls for up to 500 × 10 ms = 5 s, because the field is set on a worker thread.
        for (int i = 0; i < 500 && s.textToSpeech == null; i++) Thread.sleep(10);
        // The init callback is invoked by hand with SUCCESS; ttsReady must follow from it.
        shadowOf(s.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(s.ttsReady);
        ((GreenCode) app).splashShown = true;
        return s;
    }

    private void connect() {
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle(200);
    }

    private static List<String> spoken(BatteryAppService s) {
        return shadowOf(s.textToSpeech).getSpokenTextList();
    }

    @Test
    public void chargerConnectIsAnnounced() throws Exception {
        BatteryAppService s = serviceWithSpeech();
        connect();
        assertEquals("Charger connected", shadowOf(s.textToSpeech).getLastSpokenText());
    }

    @Test
    public void announcementRespectsSwitchAndRingerMode() throws Exception {
        BatteryAppService s = serviceWithSpeech();
        // Committed before the broadcast, so the switch is already off when the connect is
        // handled.
        prefs.prefs.edit().putBoolean("IsAnnoChaAlert", false).commit();
        connect();
        assertTrue("charger alert off", spoken(s).isEmpty());
        prefs.prefs.edit().putBoolean("IsAnnoChaAlert", true).commit();
        // With only the ring mode allowed, a silent ringer must suppress the announcement.
        app.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        connect();
        assertTrue("ring mode only, phone silent", spoken(s).isEmpty());
        app.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        connect();
        // One entry only: both earlier connects produced no speech.
        assertEquals(1, spoken(s).size());
    }

    @Test
    public void batteryLevelIsAnnouncedAfterBroadcast() throws Exception {
        // Both level switches are set before the service is created.
        prefs.prefs.edit().putBoolean("IsAnnoBatteryLevel", true).putBoolean("IsAnnoChaLevel", true).commit();
        BatteryAppService s = serviceWithSpeech();
        // Status 3 is discharging and plugged 0 is unplugged, so the level is announced as
        // remaining; the temperature 300 is in tenths of a degree, 30.0 °C.
        app.sendStickyBroadcast(battery(50, 3, 0, 300));
        // 2000 ms runs as 125 frames of 16 ms.
        idle(2000);
        String said = shadowOf(s.textToSpeech).getLastSpokenText();
        assertTrue(said, said.startsWith("Remaining battery is") && said.contains("50"));
        // Charging, as the status of the broadcast says (no POWER_CONNECTED on the way): charge levels.
        app.sendStickyBroadcast(battery(100, 2, 1, 300));
        idle(2000);
        assertEquals("Battery is charged fully, please disconnect the charger", shadowOf(s.textToSpeech).getLastSpokenText());
    }

    @Test
    public void repeatsAsConfiguredUntilShakeOrFlipStopsThem() throws Exception {
        // One repeat after a delay setting of 1; IsAnnoRepeatChaCon turns repeats on for the
        // charger-connect announcement.
        prefs.prefs.edit().putInt("AnnoRepeatTime", 1).putInt("AnnoRepeatDelay", 1)
                .putBoolean("IsAnnoRepeatChaCon", true).commit();
        BatteryAppService s = serviceWithSpeech();
        connect();
        // 10 s covers the delay, so the first announcement and its one repeat are both counted.
        idle(10000);
        assertEquals("spoken once and repeated once", 2, spoken(s).size());

        prefs.prefs.edit().putBoolean("IsAnnoStopMotion", true).putBoolean("IsAnnoStopRepeat", true).commit();
        SensorManager sm = app.getSystemService(SensorManager.class);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(acc);
        connect();
        // Reports that synthesis has begun for the service's current utterance id, at 16000 Hz,
        // 16-bit PCM (encoding 2), mono, as the engine would once speaking starts.
        shadowOf(s.textToSpeech).getUtteranceProgressListener().onBeginSynthesis(s.utteranceId, 16000, 2, 1);
        // The acceleration (0, 12, 12) has a magnitude of about 17 m/s², well above the 9.8 m/s²
        // of a phone at rest.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] {0f, 12f, 12f}).build());
        idle(10000);
        // Three entries: the new connect was spoken once and its repeat was dropped.
        assertEquals("shake cancels the pending repeat", 3, spoken(s).size());

        // A gesture within 1 s (wall clock) of the last one is ignored.
        Thread.sleep(1100);
        prefs.prefs.edit().putBoolean("IsAnnoStopMotion", false).putBoolean("IsAnnoStopFlip", true).commit();
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        shadowOf(sm).addSensor(gravity);
        connect();
        shadowOf(s.textToSpeech).getUtteranceProgressListener().onBeginSynthesis(s.utteranceId, 16000, 2, 1);
        // All of gravity along negative z means the screen faces down.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[] {0f, 0f, -9.8f}).build());
        idle(10000);
        // Four entries: again one announcement and no repeat.
        assertEquals("turning the phone face down cancels it too", 4, spoken(s).size());
    }
}
