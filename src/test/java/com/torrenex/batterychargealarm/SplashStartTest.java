/*
 * Checks on Robolectric where SplashActivity sends the user after the launcher opens it: the intro
 * on first run, the main screen once privacy is accepted, the app-open ad only when the tour is
 * done and enough time has passed, and the alarm screen while one is ringing. Each test sets up
 * SettingsPrefs through TbSupport, calls launch(), then reads the started-activity queue with
 * TbSupport.started. That helper consumes the intents it skips, so each check sees only the starts
 * that came after the previous check.
 */
package com.torrenex.batterychargealarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import app.dialogs.SettingsPrefs;
import com.torrenex.batterychargealarm.activity.AlarmActivity;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.flow.activity.IntroActivity;
import com.torrenex.batterychargealarm.flow.activity.OpenAdActivity;
import com.torrenex.batterychargealarm.flow.activity.SplashActivity;
import com.torrenex.batterychargealarm.service.BatteryAppService;
import com.torrenex.batterychargealarm.util.GreenCode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start test (launcher on a fresh install) and splash routing. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The flag is static and the JVM is shared, so a value set by ringingAlarmIsBroughtToFront
        // would change where the splash routes in later tests.
        BatteryAppService.alarmRinging = false;
    }

    /** Starts the manifest's launcher activity and lets its delayed hand-off run. */
    private SplashActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("manifest declares a launcher", launcher);
        // Pinning the class name makes every test here fail at once if the manifest's launcher
        // ever stops being SplashActivity.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Advances the main looper's clock by 3.5 s. With less time the splash has not yet started
        // its next activity, and TbSupport.started returns null.
        TbSupport.idleFor(3500);
        return splash;
    }

    @Test
    public void freshInstallLauncherHandsOnToIntro() {
        assertTrue("GreenCode is the Application", app instanceof GreenCode);
        SplashActivity splash = launch();
        assertTrue(((GreenCode) app).splashShown);
        assertTrue("first-run screen info stored", TbSupport.flow(app).prefs.getBoolean("IsScreenInfoChecked", false));
        // Other activities the splash may start are skipped. Only an IntroActivity intent counts.
        Intent next = TbSupport.started(app, IntroActivity.class);
        assertNotNull("first run routes to the intro", next);
        assertTrue(splash.isFinishing());
        // Building the intro from the forwarded intent checks that the intro accepts the splash's
        // extras and stays open.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        assertFalse(intro.isFinishing());
    }

    @Test
    public void notificationPromptBellGoesOnWritingNoSetting() {
        // The JVM-wide snackbar queue is cleared so that the prompt this test taps is actually
        // shown.
        TbSupport.freshSnackbars();
        // With notifications off, the splash holds the hand-off until the prompt is answered.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        SplashActivity splash = launch();
        assertNull("the prompt waits for an answer", TbSupport.started(app, IntroActivity.class));
        splash.findViewById(R.id.img_snackBarPermProfile).performClick();
        assertNotNull(TbSupport.started(app, IntroActivity.class));
        // The default of true makes this pass as long as nothing stored false under
        // CheckNotyEnabled.
        assertTrue(TbSupport.plain(app).prefs.getBoolean("CheckNotyEnabled", true));
    }

    @Test
    public void afterPrivacyAcceptedRoutesToMain() {
        TbSupport.flow(app).setCheckPrivacy();
        launch();
        assertNotNull(TbSupport.started(app, MainActivity.class));
    }

    @Test
    public void openAdOnlyAfterTourAndWaitPassed() {
        SettingsPrefs p = TbSupport.flow(app);
        p.setCheckPrivacy();
        // 14 h ago is past the 13 h wait named in the assertion message. Together with the tour
        // flag (DemoOne) and the screen-info flag, this is the case that shows the ad.
        p.prefs.edit().putBoolean("DemoOne", true).putBoolean("IsScreenInfoChecked", true)
                .putLong("OpenAdTime", System.currentTimeMillis() - 14 * 3600_000L).commit();
        launch();
        assertNotNull("13 h passed: app-open ad", TbSupport.started(app, OpenAdActivity.class));

        // 12 h ago is inside the 13 h wait. The same prefs stay in place across launches, so only
        // OpenAdTime changes between these two runs.
        p.prefs.edit().putLong("OpenAdTime", System.currentTimeMillis() - 12 * 3600_000L).commit();
        launch();
        assertNotNull("within 13 h: main screen", TbSupport.started(app, MainActivity.class));

        // OpenAdTime 0 would pass any wait. The error count of 4 is over the limit of 3, and
        // TodayCheckDay is set to today so that the count is read as today's.
        p.prefs.edit().putLong("OpenAdTime", 0L).putInt("OpenAdErrCount", 4)
                .putInt("TodayCheckDay", java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)).commit();
        launch();
        assertNotNull("more than 3 open-ad errors today: main screen", TbSupport.started(app, MainActivity.class));
    }

    @Test
    public void ringingAlarmIsBroughtToFront() {
        BatteryAppService.alarmRinging = true;
        // Only create() runs, with no setup and no idling. The jump to the alarm screen must
        // therefore happen directly in onCreate.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertNotNull(TbSupport.started(app, AlarmActivity.class));
        assertTrue(splash.isFinishing());
    }
}
