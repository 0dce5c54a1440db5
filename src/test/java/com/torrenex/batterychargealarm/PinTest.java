package com.torrenex.batterychargealarm;

import static com.torrenex.batterychargealarm.AlarmStopTest.enterPin;
import static com.torrenex.batterychargealarm.ChargeAlarmTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.core.view.GravityCompat;

import app.dialogs.SettingsPrefs;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.activity.PinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** J16 app PIN: set from the drawer, the PIN rules, change. */
@RunWith(RobolectricTestRunner.class)
public class PinTest {
    @Before
    public void pauseFrames() {
        // Frames run only as idle() advances the clock, so endless view animations
        // cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final SettingsPrefs prefs = new SettingsPrefs(app, 1);

    /** Opens the drawer, taps the lock item and returns the PinActivity intent it starts. */
    private Intent lockItemIntent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(200);
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        main.findViewById(R.id.item_lock).performClick();
        main.drawerLayout.closeDrawer(GravityCompat.START, false);
        idle(200);
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (PinActivity.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        fail("PinActivity not started");
        return null;
    }

    private static PinActivity open(Intent i) {
        return Robolectric.buildActivity(PinActivity.class, i).setup().get();
    }

    @Test
    public void drawerLockSetsNewPinThatVerifyAccepts() {
        Intent set = lockItemIntent();
        assertEquals("SET", set.getStringExtra("STATUS"));
        PinActivity pin = open(set);
        enterPin(pin, "1357");
        enterPin(pin, "1357");
        assertTrue(pin.resultOk);
        assertNotEquals(prefs.getDefaultPin(), prefs.getSecurePin());

        PinActivity verify = open(new Intent(app, PinActivity.class).putExtra("STATUS", "VERIFY"));
        enterPin(verify, "1357");
        assertEquals(2021, shadowOf(verify).getResultCode());
        assertEquals("CHANGE", lockItemIntent().getStringExtra("STATUS"));
    }

    @Test
    public void newPinRejectsRepeatedDigitsAndMismatchedConfirmation() {
        PinActivity pin = open(new Intent(app, PinActivity.class).putExtra("STATUS", "SET"));
        enterPin(pin, "1231");
        assertEquals("repeated digit rejected", "SET", pin.mode);
        enterPin(pin, "1234");
        assertEquals("SET_CONFIRM", pin.mode);
        enterPin(pin, "4321");
        assertEquals("mismatch keeps asking", "SET_CONFIRM", pin.mode);
        assertEquals(prefs.getDefaultPin(), prefs.getSecurePin());
    }

    @Test
    public void changeNeedsOldPinThenStoresNewOne() {
        PinActivity set = open(new Intent(app, PinActivity.class).putExtra("STATUS", "SET"));
        enterPin(set, "1357");
        enterPin(set, "1357");
        String first = prefs.getSecurePin();

        PinActivity change = open(new Intent(app, PinActivity.class).putExtra("STATUS", "CHANGE"));
        enterPin(change, "2468");
        assertEquals("wrong old PIN", "CHANGE", change.mode);
        enterPin(change, "1357");
        enterPin(change, "2468");
        enterPin(change, "2468");
        assertNotEquals(first, prefs.getSecurePin());

        PinActivity verify = open(new Intent(app, PinActivity.class).putExtra("STATUS", "VERIFY"));
        enterPin(verify, "1357");
        assertFalse("old PIN no longer accepted", verify.isFinishing());
        enterPin(verify, "2468");
        assertEquals(2021, shadowOf(verify).getResultCode());
    }
}
