/*
 * Opens the battery information screen from the main screen's bottom navigation. It checks that
 * the screen shows the sticky battery broadcast that was sent before it opened, and that it
 * updates in place when a later broadcast arrives. The charge-type card is also clicked to check
 * the plug marking in its sheet.
 */
package com.torrenex.batterychargealarm;

import static com.torrenex.batterychargealarm.ChargeAlarmTest.battery;
import static com.torrenex.batterychargealarm.ChargeAlarmTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;

import app.settings.listeners.BatteryDetailFragment;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.activity.SwitchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** Battery information screen, opened from the bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class BatteryInfoTest {
    @Before
    public void pauseFrames() {
        // Frames run only as idle() advances the clock, so endless view animations
        // cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bottomNavBatteryOpensInfoScreenThatFollowsBroadcasts() {
        // Level 45%, status 2 (charging), plugged 2 (USB), 30.5 °C. The broadcast is sticky, so
        // receivers registered later still get it.
        app.sendStickyBroadcast(battery(45, 2, 2, 305));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNav.setSelectedItemId(2131361981);
        idle(200);
        Intent open = null, i;
        // Drains every started intent and keeps the last one aimed at SwitchActivity; intents for
        // other activities are skipped.
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (SwitchActivity.class.getName().equals(i.getComponent().getClassName())) open = i;
        }
        assertNotNull("SwitchActivity started", open);
        assertEquals("battery", open.getStringExtra("switchAction"));

        SwitchActivity host = Robolectric.buildActivity(SwitchActivity.class, open).setup().get();
        idle(200);
        BatteryDetailFragment info = (BatteryDetailFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // As the asserts show, typeView holds the charging status and voltageView holds the plug
        // type.
        assertEquals("45%", info.statusView.getText().toString());
        assertEquals("Charging", info.typeView.getText().toString());
        assertEquals("USB", info.voltageView.getText().toString());
        info.cardChargeType.performClick();
        // The opened charge-type sheet tints the USB icon red.
        assertEquals("the charge-type sheet marks the USB plug", Color.RED, info.usbIcon.getImageTintList().getDefaultColor());

        // Status 3 (discharging) and unplugged; the same fragment must update without being
        // rebuilt.
        app.sendStickyBroadcast(battery(44, 3, 0, 300));
        idle(200);
        assertEquals("44%", info.statusView.getText().toString());
        assertEquals("Discharging", info.typeView.getText().toString());
    }
}
