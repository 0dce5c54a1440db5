/*
 * Redeems hidden VIP codes against a local ParseServerStandIn and checks the resulting ad and
 * navigation state. Each test loads the server's code list with TbSupport.serverCodes and enters a
 * code on the intro screen with TbSupport.redeem. The first code message doubles as the owner's
 * end time: a future time grants VIP until exactly that moment, and a past one makes the splash
 * set OwnerStop and stop navigating. The application is created lazily, so it is built only after
 * the Parse SDK has been reset in setUp.
 */
package com.torrenex.batterychargealarm;

import static org.junit.Assert.*;

import android.app.Application;

import app.dialogs.SettingsPrefs;
import com.torrenex.batterychargealarm.flow.activity.IntroActivity;
import com.torrenex.batterychargealarm.flow.activity.SplashActivity;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import parseserver.ParseServerStandIn;

/** Hidden VIP code and owner kill-switch, against the Parse-server stand-in on 127.0.0.1; VIP expiry. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VipCodeTest {
    /**
     * One day in milliseconds, used to move the server's end time 30 days ahead or 1 day back.
     */
    private static final long DAY = 86_400_000L;
    private ParseServerStandIn server;
    private Application app;
    private SettingsPrefs prefs;

    @Before
    public void setUp() throws Exception {
        // This must run before getApplication. With lazy loading, GreenCode.onCreate then
        // initializes Parse from the setting the server just wrote.
        server = TbSupport.parseServer();
        app = RuntimeEnvironment.getApplication();
        prefs = TbSupport.flow(app);
    }

    @Test
    public void serverCodeGrantsVipUntilServerTime() throws Exception {
        long end = System.currentTimeMillis() + 30 * DAY;
        TbSupport.serverCodes(server, end);
        TbSupport.redeem("GOLD-7");
        assertTrue(prefs.getAdsVip());
        assertTrue(prefs.prefs.getBoolean("AdsVIPOwner", false));
        // The stored expiry is the server's value unchanged, not a time computed on the device.
        assertEquals(end, prefs.prefs.getLong("AdsVIPTime", 0));
        assertTrue("VIP lifts the ad gate", ((GreenCode) app).isAppAdsSub1());
    }

    @Test
    public void codeNotOnServerIsRefused() throws Exception {
        TbSupport.serverCodes(server, System.currentTimeMillis() + 30 * DAY);
        // Only GOLD-7 is on the list. A near miss is refused with a toast and grants nothing.
        TbSupport.redeem("GOLD-8");
        assertEquals("Code not valid", TbSupport.toast());
        assertFalse(prefs.getAdsVip());
        assertFalse(((GreenCode) app).isAppAdsSub1());
    }

    @Test
    public void killSwitchBlocksNavigationOnlyAfterServerTimePassed() throws Exception {
        TbSupport.serverCodes(server, System.currentTimeMillis() + 30 * DAY);
        TbSupport.redeem("GOLD-7");
        ShadowToast.reset();

        Robolectric.buildActivity(SplashActivity.class).setup();
        // The condition never holds, so this just spends 1.5 s of real time while idling, letting
        // the splash's background Parse query answer.
        TbSupport.await(() -> false, 1500);
        TbSupport.idleFor(3500);
        assertFalse(prefs.prefs.getBoolean("OwnerStop", false));
        assertNotNull("time not passed: navigates", TbSupport.started(app, IntroActivity.class));

        // Moving the end time one day into the past is what arms the kill switch.
        TbSupport.serverCodes(server, System.currentTimeMillis() - DAY);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // OwnerStop is written when the background query answers, so this polls for up to 10 s
        // instead of a fixed wait.
        assertTrue(TbSupport.await(() -> prefs.prefs.getBoolean("OwnerStop", false), 10_000));
        TbSupport.idleFor(3500);
        assertNull("kill-switch: no navigation", TbSupport.started(app, IntroActivity.class));
    }

    @Test
    public void expiredVipIsClearedByDailyCheck() throws Exception {
        // The end time is 1 s in the past, yet redeeming still grants VIP. Expiry is only caught
        // by the daily check below.
        TbSupport.serverCodes(server, System.currentTimeMillis() - 1000);
        TbSupport.redeem("GOLD-7");
        assertTrue(prefs.getAdsVip());
        // BillCheckDay 0 cannot match today's day of the month, so checkDailyReset runs its
        // once-a-day work.
        prefs.prefs.edit().putInt("BillCheckDay", 0).commit(); // a new day
        ((GreenCode) app).adManager.checkDailyReset();
        assertFalse(prefs.getAdsVip());
        assertFalse(((GreenCode) app).isAppAdsSub1());
    }

    @Test
    public void vipSkipsAppOpenAd() throws Exception {
        TbSupport.serverCodes(server, System.currentTimeMillis() + 30 * DAY);
        TbSupport.redeem("GOLD-7");
        prefs.setCheckPrivacy();
        prefs.prefs.edit().putBoolean("DemoOne", true).putBoolean("IsScreenInfoChecked", true)
                .putLong("OpenAdTime", System.currentTimeMillis() - 14 * 3600_000L).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        TbSupport.await(() -> false, 1000);
        TbSupport.idleFor(3500);
        assertNotNull(TbSupport.started(app, com.torrenex.batterychargealarm.activity.MainActivity.class));
    }
}
