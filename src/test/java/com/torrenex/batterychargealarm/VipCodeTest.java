package com.torrenex.batterychargealarm;

import static org.junit.Assert.*;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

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

/** J24 hidden VIP code and owner kill-switch, against the Parse-server stand-in on 127.0.0.1; J31 VIP expiry. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VipCodeTest {
    private static final long DAY = 86_400_000L;
    private ParseServerStandIn server;
    private Application app;
    private SettingsPrefs prefs;

    @Before
    public void setUp() throws Exception {
        server = TbSupport.parseServer();
        app = RuntimeEnvironment.getApplication();
        prefs = TbSupport.flow(app);
    }

    /** Server list: messages[0] is the owner's end time, the rest are codes. */
    private void serverCodes(long endTime) {
        server.clear();
        server.put("Noty", Map.of("type", "code", "message", String.valueOf(endTime)));
        server.put("Noty", Map.of("type", "code", "message", "GOLD-7"));
        server.put("Noty", Map.of("type", "noty", "message", "not a code"));
    }

    /** Ten taps on the hidden clicker, type the code, tap the close icon (the code's submit). */
    private void redeem(String code) throws InterruptedException {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        View clicker = intro.findViewById(R.id.secret_code_clicker);
        for (int i = 0; i < 10; i++) clicker.performClick();
        assertEquals(View.VISIBLE, intro.findViewById(R.id.ltext_code).getVisibility());
        ((EditText) intro.findViewById(R.id.text_code)).setText(code);
        intro.findViewById(R.id.close_code).performClick();
        assertTrue("server answered", TbSupport.await(() -> ShadowToast.getLatestToast() != null, 10_000));
    }

    @Test
    public void serverCodeGrantsVipUntilServerTime() throws Exception {
        long end = System.currentTimeMillis() + 30 * DAY;
        serverCodes(end);
        redeem("GOLD-7");
        assertTrue(prefs.getAdsVip());
        assertTrue(prefs.prefs.getBoolean("AdsVIPOwner", false));
        assertEquals(end, prefs.prefs.getLong("AdsVIPTime", 0));
        assertTrue("VIP lifts the ad gate", ((GreenCode) app).isAppAdsSub1());
    }

    @Test
    public void codeNotOnServerIsRefused() throws Exception {
        serverCodes(System.currentTimeMillis() + 30 * DAY);
        redeem("GOLD-8");
        assertEquals("Code not valid", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getAdsVip());
        assertFalse(((GreenCode) app).isAppAdsSub1());
    }

    @Test
    public void killSwitchBlocksNavigationOnlyAfterServerTimePassed() throws Exception {
        serverCodes(System.currentTimeMillis() + 30 * DAY);
        redeem("GOLD-7");
        ShadowToast.reset();

        Robolectric.buildActivity(SplashActivity.class).setup();
        TbSupport.await(() -> false, 1500);
        TbSupport.idleFor(3500);
        assertFalse(prefs.prefs.getBoolean("OwnerStop", false));
        assertNotNull("time not passed: navigates", TbSupport.started(app, IntroActivity.class));

        serverCodes(System.currentTimeMillis() - DAY);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(TbSupport.await(() -> prefs.prefs.getBoolean("OwnerStop", false), 10_000));
        TbSupport.idleFor(3500);
        assertNull("kill-switch: no navigation", TbSupport.started(app, IntroActivity.class));
    }

    @Test
    public void expiredVipIsClearedByDailyCheck() throws Exception {
        serverCodes(System.currentTimeMillis() - 1000);
        redeem("GOLD-7");
        assertTrue(prefs.getAdsVip());
        prefs.prefs.edit().putInt("BillCheckDay", 0).commit(); // a new day
        ((GreenCode) app).adManager.checkDailyReset();
        assertFalse(prefs.getAdsVip());
        assertFalse(((GreenCode) app).isAppAdsSub1());
    }
}
