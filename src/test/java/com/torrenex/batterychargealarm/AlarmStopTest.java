/*
 * Drives the theft alarm from start to stop under Robolectric. Each test creates the battery
 * service and sends a power-disconnect broadcast so the alarm rings, then opens the alarm screen
 * from the intent the service started. The tests then check whether a tap or the back key stops
 * the alarm or leaves it ringing. The PIN test stores an encoded PIN and volume settings first. It
 * then walks the PIN screen through three wrong codes and one right one, and hands the PIN
 * screen's result back to the alarm screen.
 */
package com.torrenex.batterychargealarm;

import static com.torrenex.batterychargealarm.ChargeAlarmTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Base64;
import android.view.inputmethod.EditorInfo;

import app.dialogs.SettingsPrefs;
import com.torrenex.batterychargealarm.activity.AlarmActivity;
import com.torrenex.batterychargealarm.activity.PinActivity;
import com.torrenex.batterychargealarm.service.BatteryAppService;
import com.torrenex.batterychargealarm.util.GreenCode;
import crypto.PinEncoder;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Stopping a ringing alarm from AlarmActivity, with and without the PIN. */
@RunWith(RobolectricTestRunner.class)
public class AlarmStopTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BatteryAppService service;

    @Before
    public void setUp() {
        // With frames paused, layout passes run only when idle() advances the looper clock.
        ShadowChoreographer.setPaused(true);
        // Registers camera "0" so this test runs with a camera present, unlike ChargeAlarmTest,
        // which has none.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Every data source reports a 60 000 ms duration and no preparation delay, so the shadow
        // player can prepare and play the alarm sound.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Before
    @After
    public void noAlarmRinging() {
        // Static in the service: a ringing alarm would outlive the test that started it.
        BatteryAppService.alarmRinging = false;
    }

    /** Rings the theft alarm by unplugging, then opens the alarm screen the service started. */
    private AlarmActivity ringAndOpenAlarmScreen() {
        // The service exists before the disconnect broadcast below, which is what sets it ringing.
        service = Robolectric.buildService(BatteryAppService.class).create().get();
        ((GreenCode) app).appOpenShown = true;
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // 200 ms runs as 13 frames of 16 ms, so the broadcast is handled and the activity start is
        // posted.
        idle(200);
        assertTrue(BatteryAppService.alarmRinging);
        // getNextStartedActivity removes the intent from the queue, and the alarm screen is built
        // from that exact intent with the extras the service put on it.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(AlarmActivity.class, i).setup().get();
    }

    /**
     * Submits through the keyboard Done action, the same path a user takes, and then lets the
     * posted work run.
     */
    static void enterPin(PinActivity pin, String code) {
        pin.pinView.editText.setText(code);
        pin.pinView.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(200);
    }

    @Test
    public void stopTapSilencesAlarm() {
        AlarmActivity alarm = ringAndOpenAlarmScreen();
        // The reference is kept because the service clears the field when the alarm stops, and the
        // released player is checked afterwards.
        MediaPlayer player = service.mediaPlayer;
        assertTrue(player.isPlaying());
        alarm.iconView.performClick();
        idle(200);
        assertFalse(BatteryAppService.alarmRinging);
        assertNull(service.mediaPlayer);
        // END is the shadow state after release(), not only after stop().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(alarm.isReset);
    }

    @Test
    public void backIsSwallowedWhileRinging() {
        AlarmActivity alarm = ringAndOpenAlarmScreen();
        // Back goes through the dispatcher as a real back press would; the screen must stay open
        // and the alarm keep ringing.
        alarm.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(alarm.isFinishing());
        assertTrue(BatteryAppService.alarmRinging);
    }

    @Test
    public void requiredPinMustMatchBeforeAlarmStops() {
        // Encodes the PIN "1357" the way the stored value is checked against: its UTF-16 bytes,
        // then Base64 text, then PinEncoder.
        String stored = new PinEncoder(26).encode(Base64.encodeToString("1357".getBytes(StandardCharsets.UTF_16), Base64.DEFAULT));
        // ReqPin makes the stop tap ask for the PIN. incVol with level 3 starts the alarm below
        // full volume so that wrong entries can raise it. commit() writes synchronously, so the
        // service reads these values when it rings.
        new SettingsPrefs(app, 1).prefs.edit().putBoolean("ReqPin", true).putBoolean("incVol", true).putInt("AlarmVolumeLevel", 3).putString("SecurePIN", stored).commit();
        AlarmActivity alarm = ringAndOpenAlarmScreen();
        alarm.iconView.performClick();
        // With ReqPin on, the tap opens PinActivity for a result in VERIFY mode instead of
        // silencing the alarm.
        Intent verify = shadowOf(alarm).getNextStartedActivityForResult().intent;
        assertEquals(PinActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("VERIFY", verify.getStringExtra("STATUS"));
        assertTrue("still ringing until the PIN is verified", BatteryAppService.alarmRinging);

        PinActivity pin = Robolectric.buildActivity(PinActivity.class, verify).setup().get();
        AudioManager audio = app.getSystemService(AudioManager.class);
        // The stream's maximum is the level the third wrong entry must reach.
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        enterPin(pin, "2468");
        enterPin(pin, "2468");
        // After two wrong entries the volume is still below the maximum.
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_ALARM) < max);
        enterPin(pin, "2468");
        assertFalse("wrong PIN not accepted", pin.isFinishing());
        assertEquals("third wrong PIN: full volume", max, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        enterPin(pin, "1357");
        assertTrue(pin.isFinishing());
        // 2021 is the result code the alarm screen receives next.
        assertEquals(2021, shadowOf(pin).getResultCode());

        // Delivers the PIN screen's code and data to the alarm screen as onActivityResult; only
        // after this does the alarm stop ringing.
        shadowOf(alarm).receiveResult(verify, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        idle(200);
        assertFalse(BatteryAppService.alarmRinging);
    }
}
