/*
 * Robolectric tests of PinActivity in the modes that its "STATUS" extra selects, with digits
 * entered through AlarmStopTest.enterPin. SET asks for a PIN and then for its confirmation in mode
 * SET_CONFIRM before storing it. CHANGE demands the old PIN before the same two steps. VERIFY ends
 * with result code 2021 on a correct PIN or a successful biometric. The stored value is only
 * compared, through SettingsPrefs getSecurePin against getDefaultPin. The biometric tests first
 * enrol a biometric in the shadow BiometricManager and turn on "CheckFinger" through the settings
 * screen.
 */
package com.torrenex.batterychargealarm;

import static com.torrenex.batterychargealarm.AlarmStopTest.enterPin;
import static com.torrenex.batterychargealarm.ChargeAlarmTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import android.hardware.biometrics.BiometricManager;
import android.view.View;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowChoreographer;

/** App PIN: set from the drawer, the PIN rules, change, the biometric path. */
@RunWith(RobolectricTestRunner.class)
public class PinTest {
    @Before
    public void pauseFrames() {
        // Frames run only as idle() advances the clock, so endless view animations
        // cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
        TbSupport.freshSnackbars();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built when the test instance is created; it reads the same preferences the activities write.
     */
    private final SettingsPrefs prefs = new SettingsPrefs(app, 1);

    /** Opens the drawer, taps the lock item and returns the PinActivity intent it starts. */
    private Intent lockItemIntent() {
        // The lock item sits in MainActivity's drawer, so the drawer is opened, the item tapped
        // and the drawer closed without animation before idling.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(200);
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        main.findViewById(R.id.item_lock).performClick();
        main.drawerLayout.closeDrawer(GravityCompat.START, false);
        idle(200);
        Intent i;
        // Drains the started-activity queue until it finds a PinActivity intent and skips any
        // other activity MainActivity started. If none is found, the test fails.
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
        // While no PIN has been set the item sends "SET"; after one is stored, the same item sends
        // "CHANGE", as the last line checks.
        assertEquals("SET", set.getStringExtra("STATUS"));
        PinActivity pin = open(set);
        enterPin(pin, "1357");
        enterPin(pin, "1357");
        // Two equal entries, a PIN and its confirmation, end SET with resultOk true.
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
        // "1231" repeats the digit 1, so the mode stays SET. "1234" has four distinct digits and
        // moves on to confirmation.
        enterPin(pin, "1231");
        assertEquals("repeated digit rejected", "SET", pin.mode);
        enterPin(pin, "1234");
        assertEquals("SET_CONFIRM", pin.mode);
        enterPin(pin, "4321");
        assertEquals("mismatch keeps asking", "SET_CONFIRM", pin.mode);
        // Neither the rejected PIN nor the mismatched confirmation stored anything, so the secure
        // PIN still equals the default.
        assertEquals(prefs.getDefaultPin(), prefs.getSecurePin());
    }

    @Test
    public void changeNeedsOldPinThenStoresNewOne() {
        PinActivity set = open(new Intent(app, PinActivity.class).putExtra("STATUS", "SET"));
        enterPin(set, "1357");
        enterPin(set, "1357");
        // The first stored value is kept to show that the change replaced it.
        String first = prefs.getSecurePin();

        PinActivity change = open(new Intent(app, PinActivity.class).putExtra("STATUS", "CHANGE"));
        // "2468" is not the current PIN, so the mode stays CHANGE. The correct old PIN follows,
        // then the new one twice for set and confirm.
        enterPin(change, "2468");
        assertEquals("wrong old PIN", "CHANGE", change.mode);
        enterPin(change, "1357");
        enterPin(change, "2468");
        enterPin(change, "2468");
        assertNotEquals(first, prefs.getSecurePin());

        PinActivity verify = open(new Intent(app, PinActivity.class).putExtra("STATUS", "VERIFY"));
        enterPin(verify, "1357");
        // An activity that is not finishing means the old PIN was rejected.
        assertFalse("old PIN no longer accepted", verify.isFinishing());
        enterPin(verify, "2468");
        assertEquals(2021, shadowOf(verify).getResultCode());
    }

    /** The device has an enrolled biometric (BiometricManager answers BIOMETRIC_SUCCESS). */
    private void biometricsEnrolled() {
        // setCanAuthenticate(true) makes the shadow BiometricManager report that authentication is
        // possible.
        ShadowBiometricManager bm = Shadow.extract(app.getSystemService(BiometricManager.class));
        bm.setCanAuthenticate(true);
    }

    /** Turns on "Fingerprint to stop the alarm" in settings, as the user does. */
    private void fingerprintSettingOn() {
        // The "settings" switchAction opens SettingsFragment, and clicking its soundPref is what
        // turns "CheckFinger" on, as the assertion confirms.
        Intent i = new Intent(app, com.torrenex.batterychargealarm.activity.SwitchActivity.class).putExtra("switchAction", "settings");
        com.torrenex.batterychargealarm.activity.SwitchActivity host =
                Robolectric.buildActivity(com.torrenex.batterychargealarm.activity.SwitchActivity.class, i).setup().get();
        idle(200);
        ((app.settings.listeners.SettingsFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer))
                .soundPref.performClick();
        assertTrue(prefs.prefs.getBoolean("CheckFinger", false));
    }

    @Test
    public void fingerprintShortcutOnVerifyScreenAcceptsBiometric() {
        biometricsEnrolled();
        Intent verifyIntent = new Intent(app, PinActivity.class).putExtra("STATUS", "VERIFY");
        // Even with a biometric enrolled, the shortcut stays hidden until "CheckFinger" is on.
        assertEquals("hidden while the setting is off", View.GONE, open(verifyIntent).findViewById(R.id.biometricImg).getVisibility());

        fingerprintSettingOn();
        PinActivity verify = open(verifyIntent);
        View shortcut = verify.findViewById(R.id.biometricImg);
        assertEquals(View.VISIBLE, shortcut.getVisibility());
        shortcut.performClick();
        idle(200);
        assertNotNull("system biometric prompt shown", ShadowBiometricPrompt.getCurrentPrompt());
        assertEquals("Required to stop alarm", ShadowBiometricPrompt.getCurrentPrompt().getDescription());

        // A successful biometric finishes VERIFY with 2021, the same result as a correct PIN.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle(200);
        assertTrue(verify.isFinishing());
        assertEquals(2021, shadowOf(verify).getResultCode());
    }

    @Test
    public void biometricOnChangeScreenResetsPinWithoutOldOne() {
        biometricsEnrolled();
        // Writes an old PIN in the form the test builds: UTF-16 bytes as Base64, passed through
        // PinEncoder(26). CHANGE then has a real old PIN to demand, which this test never enters.
        String stored = new crypto.PinEncoder(26).encode(android.util.Base64.encodeToString(
                "1357".getBytes(java.nio.charset.StandardCharsets.UTF_16), android.util.Base64.DEFAULT));
        prefs.prefs.edit().putString("SecurePIN", stored).commit(); // a PIN the user no longer knows

        PinActivity change = open(new Intent(app, PinActivity.class).putExtra("STATUS", "CHANGE"));
        idle(200);
        change.findViewById(R.id.messageImg).performClick(); // "forgot PIN": reset sheet
        idle(200);
        // Searched across the whole window. The assertion fails if the reset sheet did not appear.
        View fingerprint = change.getWindow().getDecorView().findViewById(R.id.fingerprint);
        assertNotNull("reset sheet shown", fingerprint);
        fingerprint.performClick();
        idle(200);
        assertNotNull("system biometric prompt shown", ShadowBiometricPrompt.getCurrentPrompt());

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle(200);
        // After a successful biometric the screen skips the old-PIN step and moves to SET, so the
        // two entries that follow set and confirm the new PIN.
        assertEquals("switched to setting a new PIN", "SET", change.mode);
        enterPin(change, "2468");
        enterPin(change, "2468");

        PinActivity verify = open(new Intent(app, PinActivity.class).putExtra("STATUS", "VERIFY"));
        // The new PIN passes VERIFY with 2021, although the old one was never entered.
        enterPin(verify, "2468");
        assertEquals("new PIN set without the old one", 2021, shadowOf(verify).getResultCode());
    }
}
