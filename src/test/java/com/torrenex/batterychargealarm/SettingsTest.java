/*
 * Tests SettingsFragment, which SwitchActivity hosts with switchAction "settings". Taps on its
 * preferences must write the expected keys to SettingsPrefs(app, 1), and AutoBoot and AppTheme to
 * SettingsPrefs(app, 0). The alarm-volume and warning-sound dialogs store seek bar levels and
 * switches, and the warning-sound preview must replay after it ends. The permission centre's
 * overlay checkbox opens the system overlay settings, and the theme sheet stores the chosen theme.
 * The shadow media player reports a 3000 ms duration, so idle(3500) runs past the end of a
 * preview.
 */
package com.torrenex.batterychargealarm;

import static com.torrenex.batterychargealarm.ChargeAlarmTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import app.settings.listeners.SettingsFragment;
import com.torrenex.batterychargealarm.activity.SwitchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Alarm/general settings, alarm-volume and warning-sound dialogs, permission centre, theme. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void pauseFrames() {
        // Frames run only as idle() advances the clock, so endless view animations
        // cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
        // A 3000 ms duration with no preparation delay makes a sound preview end after 3 s of
        // clock.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so each test gets this field anew from the same
     * store.
     */
    private final SharedPreferences prefs = new SettingsPrefs(app, 1).prefs;
    private SwitchActivity host;

    /** The settings screen as the drawer's settings item opens it. */
    private SettingsFragment openSettings() {
        Intent i = new Intent(app, SwitchActivity.class).putExtra("switchAction", "settings");
        host = Robolectric.buildActivity(SwitchActivity.class, i).setup().get();
        idle(200);
        return (SettingsFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Idles first because dialogs and fragments shown by a tap are committed asynchronously.
     */
    private Fragment shown(String tag) {
        idle(200);
        return host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void togglesAndLevelsAreStored() {
        // A stored PIN lets the require-PIN switch turn both on and off.
        prefs.edit().putString("SecurePIN", "a stored PIN").commit();
        SettingsFragment f = openSettings();
        f.requirePinPref.performClick();
        assertTrue(prefs.getBoolean("ReqPin", false));
        f.requirePinPref.performClick();
        assertFalse("with a PIN set, require-PIN turns off again", prefs.getBoolean("ReqPin", true));
        f.lowBatteryPref.performClick();
        assertTrue(prefs.getBoolean("lowBattery", false));
        f.lowBatteryPref.performClick();
        assertFalse(prefs.getBoolean("lowBattery", true));
        f.fullBatteryPref.performClick();
        // fullBattery defaults to on, so one tap stores false.
        assertFalse(prefs.getBoolean("fullBattery", true));
        // Drives the preference's change listener directly with 90, without moving a slider.
        f.chargeLevelPref.callChangeListener(90);
        assertEquals(90, prefs.getInt("LevelFull", 0));
        f.theftPref.performClick();
        assertFalse("ChargerDetect defaults on, tap turns it off", prefs.getBoolean("ChargerDetect", true));
        f.autoBootPref.performClick();
        // AutoBoot is written to the store built with 0.
        assertTrue(new SettingsPrefs(app, 0).prefs.getBoolean("AutoBoot", false));
    }

    @Test
    public void autoTheftNeedsADetectionMode() {
        SettingsFragment f = openSettings();
        // The first tap turns ChargerDetect off, which leaves no detection mode, so the alarm tap
        // below cannot enable AutoTheft; the second tap turns it back on.
        f.theftPref.performClick();
        f.alarmPref.performClick();
        assertFalse(prefs.getBoolean("AutoTheft", false));
        f.theftPref.performClick();
        f.alarmPref.performClick();
        assertTrue(prefs.getBoolean("AutoTheft", false));
    }

    @Test
    public void alarmVolumeAndWarningSoundDialogsStoreChoices() {
        SettingsFragment f = openSettings();
        f.subscriptionPref.performClick();
        assertTrue(f.alarmDialog.isShowing());
        ((SeekBar) f.alarmDialog.findViewById(2131361920)).setProgress(7);
        // The seek bar's progress is stored unchanged.
        assertEquals(7, prefs.getInt("AlarmVolumeLevel", 0));
        ((SeekBar) f.alarmDialog.findViewById(2131361920)).setProgress(0);
        assertEquals("0 is stored as 1", 1, prefs.getInt("AlarmVolumeLevel", 0));
        ((SwitchCompat) f.alarmDialog.findViewById(2131363084)).performClick();
        // The switch in the same dialog turns ChangeVol on.
        assertTrue(prefs.getBoolean("ChangeVol", false));

        f.feedbackPref.performClick();
        assertTrue(f.warningSoundDialog.isShowing());
        // Tapping this view stores sound 2 and starts its preview.
        f.warningSoundDialog.findViewById(2131362912).performClick();
        assertEquals(2, prefs.getInt("lowWarningSound", 0));
        assertTrue(f.mediaPlayer.isPlaying());
        idle(3500); // the 3 s preview ends
        f.warningSoundDialog.findViewById(2131362912).performClick();
        assertTrue("the same sound plays again after it ended", f.mediaPlayer.isPlaying());
        ((SeekBar) f.warningSoundDialog.findViewById(2131362098)).setProgress(6);
        // The warning-sound dialog's seek bar stores its progress as warningSoundLevel.
        assertEquals(6, prefs.getInt("warningSoundLevel", 0));
    }

    @Test
    public void permissionCentreOpensOverlaySettings() {
        SettingsFragment f = openSettings();
        f.headerPref.performClick();
        app.billing.PermissionFragment p = (app.billing.PermissionFragment) shown("permissionFragment");
        assertNotNull(p);
        // The overlay row's checkbox starts the system settings screen for a result.
        p.overlayView.checkBox.performClick();
        Intent next = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next.getAction());
    }

    @Test
    public void themeSheetStoresTheme() {
        SettingsFragment f = openSettings();
        f.themePref.performClick();
        app.billing.ThemeSheetDialog sheet = (app.billing.ThemeSheetDialog) shown("appThemeFragment");
        assertNotNull(sheet);
        sheet.cardOne.performClick();
        // The default of 1 in this read shows that 0 was actually written; getThemeMode then reads
        // the same value back.
        assertEquals(0, new SettingsPrefs(app, 0).prefs.getInt("AppTheme", 1));
        assertEquals(0, FlowUtil.getThemeMode(app));
    }
}
