/*
 * Opens the voice-announcement settings the way a user does: first the settings host, then the
 * preference that launches a second SwitchActivity with the "announce" action. The tests then
 * check what the fragment writes to the shared preferences. One test taps the three check boxes
 * with real touch events and checks the ringer-mode rule that one choice stays on. The other reads
 * the level labels, plays the sample speech and drags the low-battery slider.
 */
package com.torrenex.batterychargealarm;

import static com.torrenex.batterychargealarm.ChargeAlarmTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.dialogs.SettingsPrefs;
import app.settings.listeners.AlertSettingsFragment;
import app.settings.listeners.SettingsFragment;
import com.torrenex.batterychargealarm.activity.SwitchActivity;
import com.torrenex.batterychargealarm.flow.view.CheckBoxFullView;
import com.google.android.material.slider.Slider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** Voice-announcement settings, opened from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class AnnounceSettingsTest {
    @Before
    public void pauseFrames() {
        // Frames run only as idle() advances the clock, so endless view animations
        // cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opens the same preference file the fragment writes, so each tap can be read back.
     */
    private final SettingsPrefs prefs = new SettingsPrefs(app, 1);

    /**
     * Sends a real down/up pair, 20 ms apart, at (1, 1) inside the box's ripple view instead of
     * calling performClick.
     */
    private static void tap(CheckBoxFullView box) {
        View target = box.rippleView;
        long t = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 1f, 1f, 0));
        idle(200);
    }

    private AlertSettingsFragment openFromSettings() {
        Intent s = new Intent(app, SwitchActivity.class).putExtra("switchAction", "settings");
        SwitchActivity settingsHost = Robolectric.buildActivity(SwitchActivity.class, s).setup().get();
        SettingsFragment settings = (SettingsFragment) settingsHost.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The preference starts a new activity rather than swapping fragments, so the next started
        // intent is captured.
        settings.findPreference(app.getString(R.string.appSettingKey)).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("announce", open.getStringExtra("switchAction"));
        // The second host is built from the captured intent so that it shows the announce
        // fragment.
        SwitchActivity host = Robolectric.buildActivity(SwitchActivity.class, open).setup().get();
        idle(200);
        return (AlertSettingsFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void ringerModeChoicesAreStoredAndOneStaysOn() {
        AlertSettingsFragment f = openFromSettings();
        // As the asserts show, chargerDisconnectedBox switches vibrate, chargerConnectedBox
        // switches ring and batteryLowBox switches DND.
        tap(f.chargerDisconnectedBox);
        assertTrue(prefs.getIsAnnoEnableVib());
        tap(f.chargerConnectedBox);
        assertFalse(prefs.getIsAnnoEnableRing());
        // This turns vibrate off while ring is already off, which is the case where ring is
        // switched back on.
        tap(f.chargerDisconnectedBox);
        assertFalse(prefs.getIsAnnoEnableVib());
        assertTrue("ring switched back on when all are off", prefs.getIsAnnoEnableRing());
        tap(f.batteryLowBox);
        assertFalse("DND needs policy access", prefs.getIsAnnoEnableDnd());
    }

    @Test
    public void testSpeechSpeaksAndSliderStoresWhereItRests() {
        AlertSettingsFragment f = openFromSettings();
        assertTrue("the saved levels are named at open", f.chargerLevelText.getText().toString().startsWith("Announce when the battery is charged by ")
                && f.batteryLevelText.getText().toString().startsWith("Announce battery level decreases by "));
        TbSupport.byText(f.rootView, "Test speech").performClick();
        assertEquals("This is a sample test for voice announcer", shadowOf(f.textToSpeech).getLastSpokenText());

        Slider s = f.batteryLowSlider;
        // Measured and laid out 1000 px wide; without layout the slider has zero width and touch x
        // cannot map to a value.
        s.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        s.layout(0, 0, 1000, s.getMeasuredHeight());
        long t = SystemClock.uptimeMillis();
        // Presses at x = 100, drags to 630 and releases there, at half the slider's height.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 630}, {MotionEvent.ACTION_UP, 630}})
            s.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], s.getHeight() / 2f, 0));
        // The stored int must equal the value where the thumb rests after snapping; a delta of 0
        // makes the float comparison exact.
        assertEquals(s.getValue(), prefs.prefs.getInt("AnnoBatLow", -1), 0f);
    }
}
