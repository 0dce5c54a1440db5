/*
 * Robolectric tests that drive MainActivity with sticky battery broadcasts and check the values it
 * shows and the detail sheet a tapped stat opens. Each test sends a sticky battery intent before
 * building the activity, so the activity finds that state as it starts. The first test also
 * creates BatteryAppService, then replaces the sticky intent and sends ACTION_POWER_CONNECTED to
 * check that the screen follows the change.
 */
package com.torrenex.batterychargealarm;

import static com.torrenex.batterychargealarm.ChargeAlarmTest.battery;
import static com.torrenex.batterychargealarm.ChargeAlarmTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.dialogs.SettingsPrefs;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.service.BatteryAppService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** Live battery dashboard and detail cards on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @Before
    public void pauseFrames() {
        // Frames run only as idle() advances the clock, so endless view animations
        // cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dashboardShowsBatteryAndFollowsChargerChanges() {
        // The expected text shows how values are rendered: 57 appears as "57%", and 312 appears as
        // "31.2 °C", a value in tenths of a degree.
        app.sendStickyBroadcast(battery(57, 3, 0, 312));
        // Only this test creates the service, because it is the one that checks the screen
        // following a later battery change.
        Robolectric.buildService(BatteryAppService.class).create();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("57%", main.percentText.getText().toString());
        assertEquals("31.2 °C", main.temperatureView.getText().toString());
        assertEquals("4200 mV", main.voltageView.getText().toString());

        // The new sticky intent and the power-connected broadcast reach their receivers only as
        // the looper runs, so idle(200) must come before the second round of assertions.
        app.sendStickyBroadcast(battery(58, 2, 1, 315));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle(200);
        assertEquals("58%", main.percentText.getText().toString());
        assertTrue(main.charging);
    }

    @Test
    public void tappingAStatOpensItsDetailCardWhenEnabled() {
        app.sendStickyBroadcast(battery(57, 3, 0, 312));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.voltageView.performClick();
        assertEquals("Voltage", main.detailTitle.getText().toString());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.detailSheet.getState());

        // commit() writes synchronously, so the activity built next already reads "AssAct" as
        // false and the click should no longer open the sheet.
        new SettingsPrefs(app, 1).prefs.edit().putBoolean("AssAct", false).commit();
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        other.temperatureView.performClick();
        // Any state other than expanded passes, so the test only requires that the sheet did not
        // open.
        assertNotEquals(BottomSheetBehavior.STATE_EXPANDED, other.detailSheet.getState());
    }
}
