package com.torrenex.batterychargealarm;

import static com.torrenex.batterychargealarm.ChargeAlarmTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraManager;

import app.dialogs.SettingsPrefs;
import app.settings.listeners.RingtoneFragment;
import com.torrenex.batterychargealarm.activity.SwitchActivity;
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
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J13 alarm sound picker: the chosen card is stored and the alarm plays it. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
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

    @Test
    public void chosenSoundIsStoredAndRingsWithTheAlarm() {
        Intent i = new Intent(app, SwitchActivity.class).putExtra("switchAction", "sound");
        SwitchActivity host = Robolectric.buildActivity(SwitchActivity.class, i).setup().get();
        idle(200);
        RingtoneFragment f = (RingtoneFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        host.findViewById(R.id.ringtone_three).performClick();
        SettingsPrefs prefs = new SettingsPrefs(app, 1);
        assertEquals(3, prefs.getRingtoneInt().intValue());
        String title = ((android.widget.TextView) host.findViewById(R.id.rtMainTextAlarm3)).getText().toString();
        assertEquals(title, prefs.prefs.getString("RingtoneTitle", null));
        assertEquals(title, f.ringtoneTitle.getText().toString());

        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        BatteryAppService service = Robolectric.buildService(BatteryAppService.class).create().get();
        ((GreenCode) app).appOpenShown = true;
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idle(200);
        assertTrue(shadowOf(service.mediaPlayer).getSourceUri().toString().endsWith("/" + R.raw.doubleredalert));
    }
}
