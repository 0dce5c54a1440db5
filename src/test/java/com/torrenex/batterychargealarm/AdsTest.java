/*
 * Exercises ad behaviour against a GreenCode application that each test starts through start,
 * after the remote ad code has been chosen. freshAdState runs before and after each test, and
 * tearDown also resets Remote Config local values and the probe, so ad state and the ad code do
 * not leak between tests. returningUserOpensMain skips privacy and the tour, runs the splash
 * screen and follows its intent to MainActivity. The tests cover the network choice flags, the
 * interstitial gated on stored use time and connectivity, the app-open ad after a long gap, the
 * banner on the support screen, and the ad-block and no-internet dialogs.
 */
package com.torrenex.batterychargealarm;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import app.ads.dialog.InterstitialAdController;
import app.billing.AnimationDialog;
import app.billing.PermissionHelpDialog;
import app.dialogs.SettingsPrefs;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.startapp.sdk.ads.banner.Banner;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.activity.SwitchActivity;
import com.torrenex.batterychargealarm.flow.activity.OpenAdActivity;
import com.torrenex.batterychargealarm.flow.activity.SplashActivity;
import com.torrenex.batterychargealarm.flow.view.BannerAdView;
import com.torrenex.batterychargealarm.util.GreenCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Timed interstitial, app-open ad, banner, remote ad-network choice, blocking dialogs.
 * The application starts lazily so Remote Config holds the ad code before GreenCode.onCreate fetches it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdsTest {
    private GreenCode app;
    private SettingsPrefs prefs;

    @Before
    public void setUp() {
        TbSupport.freshAdState();
    }

    @After
    public void tearDown() {
        FirebaseRemoteConfig.resetLocalValues();
        TbSupport.probeDefault();
        TbSupport.freshAdState();
    }

    /** Process start with the remote ad code "Sisa_ad_code" (StartApp/AdMob/Unity). */
    private void start(String adCode) {
        // The value must be set before getApplication, because that call creates the lazy
        // application. As the assertions in remoteAdCodeSelectsNetworks show, "0/1/1" becomes
        // StAdConfig false, GoAdConfig true and UnAdConfig true.
        FirebaseRemoteConfig.putLocalValue("Sisa_ad_code", adCode);
        app = (GreenCode) RuntimeEnvironment.getApplication();
        TbSupport.idle();
        prefs = TbSupport.flow(app);
    }

    /** Privacy accepted and tour done; the launcher hands on to the main screen. */
    private ActivityController<MainActivity> returningUserOpensMain() {
        prefs.setCheckPrivacy();
        // DemoOne and IsScreenInfoChecked mark the tour as seen. OpenAdTime is stamped now, which
        // keeps the app-open ad off. In appOpenAdShowsThenLeadsToMain the stamp is 14 hours old,
        // and the splash screen goes to OpenAdActivity instead.
        prefs.prefs.edit().putBoolean("DemoOne", true).putBoolean("IsScreenInfoChecked", true)
                .putLong("OpenAdTime", System.currentTimeMillis()).commit();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // 3000 ms of idle time lets the splash screen's delayed hand-off fire before its started
        // intent is read.
        TbSupport.idleFor(3000);
        Intent next = TbSupport.started(app, MainActivity.class);
        splash.pause().stop().destroy();
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void remoteAdCodeSelectsNetworks() {
        start("0/1/1");
        assertFalse(prefs.prefs.getBoolean("StAdConfig", true));
        assertTrue(prefs.prefs.getBoolean("GoAdConfig", false));
        assertTrue(prefs.prefs.getBoolean("UnAdConfig", false));
        // AdConfigTime must have been written within the last minute, during this start.
        assertTrue(System.currentTimeMillis() - prefs.prefs.getLong("AdConfigTime", 0) < 60_000);
        assertTrue("Robolectric counts as an emulator", GreenCode.testDevice);
        // Robolectric counts as an emulator, and emulators use StartApp only. With StartApp off
        // here, the mode is -1.
        assertEquals("emulators use StartApp only, here switched off", -1, app.getAdConfigMode());
    }

    @Test
    public void interstitialLoadsAfterUseTimeAndShowsOnNextMainScreen() throws Exception {
        start("1/0/0");
        TbSupport.online();
        ActivityController<MainActivity> main = returningUserOpensMain();
        InterstitialAdController ads = app.adManager;
        assertFalse("no ad before the use time is up", ads.loadRequested);

        main.pause();
        // 200 s is more than the 180 s threshold. The value is written while the screen is paused,
        // so the following resume sees it.
        prefs.setAppTimeUse(200); // more than 180 s of use
        main.resume();
        TbSupport.idleFor(3000);
        assertTrue("StartApp interstitial loaded", ads.isAdReady());

        // The second resume shows the loading notice. After six more seconds the ad has been shown
        // and the notice is closed or gone.
        main.pause();
        main.resume();
        assertTrue("loading notice shown", ads.dialog.isShowing());
        TbSupport.idleFor(6000);
        assertTrue("ad shown", ads.loadStarted);
        assertTrue("notice closed", ads.dialog == null || !ads.dialog.isShowing());
    }

    @Test
    public void noInterstitialLoadOffline() throws Exception {
        start("1/0/0");
        TbSupport.offline();
        ActivityController<MainActivity> main = returningUserOpensMain();
        main.pause();
        prefs.setAppTimeUse(200);
        main.resume();
        TbSupport.idleFor(3000);
        // Offline, a load is still requested, but no ad becomes ready and no StartApp ad object is
        // created.
        assertTrue(app.adManager.loadRequested);
        assertFalse(app.adManager.isAdReady());
        assertNull(app.adManager.startAppAd);
    }

    @Test
    public void appOpenAdShowsThenLeadsToMain() {
        start("1/0/0");
        prefs.setCheckPrivacy();
        prefs.prefs.edit().putBoolean("DemoOne", true).putBoolean("IsScreenInfoChecked", true)
                .putLong("OpenAdTime", System.currentTimeMillis() - 14 * 3600_000L).commit();
        prefs.setAppTimeUse(100);
        Robolectric.buildActivity(SplashActivity.class).setup();
        TbSupport.idleFor(3000);
        Intent next = TbSupport.started(app, OpenAdActivity.class);
        assertNotNull(next);
        OpenAdActivity openAd = Robolectric.buildActivity(OpenAdActivity.class, next).setup().get();
        TbSupport.idleFor(4000);
        assertTrue("ad shown: time stored", System.currentTimeMillis() - prefs.prefs.getLong("OpenAdTime", 0) < 60_000);
        // After the ad is shown, the use time is reset from 100 to 0 and OpenAdTime is stamped
        // again.
        assertEquals(0, prefs.getAppTimeUse());
        assertTrue(openAd.progressButton.isEnabled());
        openAd.progressButton.performClick();
        TbSupport.idle();
        assertNotNull(TbSupport.started(app, MainActivity.class));
    }

    private BannerAdView openSupportScreen() {
        SwitchActivity screen = Robolectric.buildActivity(SwitchActivity.class,
                new Intent(app, SwitchActivity.class).putExtra("switchAction", "support")).setup().windowFocusChanged(true).get();
        TbSupport.idle();
        return screen.findViewById(R.id.banner);
    }

    @Test
    public void bannerLoadsOnSwitchScreenOnline() throws Exception {
        start("1/0/0");
        TbSupport.online();
        BannerAdView banner = openSupportScreen();
        // The tag "st" and a StartApp Banner as the first child show which network filled the
        // frame.
        assertEquals("st", banner.bannerFrame.getTag());
        assertTrue(banner.bannerFrame.getChildAt(0) instanceof Banner);
    }

    @Test
    public void noBannerOffline() throws Exception {
        start("1/0/0");
        TbSupport.offline();
        BannerAdView banner = openSupportScreen();
        assertEquals(0, banner.bannerFrame.getChildCount());
    }

    @Test
    public void adBlockDialogOnMainScreen() {
        start("1/0/0");
        app.adBlockDetected = true; // the detector that sets it is not in the code
        // adBlockDetected is set before MainActivity is created, so the screen adds the
        // "adBlockFragment" dialog while starting.
        MainActivity main = TbSupport.main(app);
        TbSupport.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("adBlockFragment") instanceof PermissionHelpDialog);
    }

    @Test
    public void noInternetDialogRetryNeedsInternet() throws Exception {
        start("1/0/0");
        TbSupport.offline();
        MainActivity main = TbSupport.main(app);
        TbSupport.idle();
        AnimationDialog dialog = (AnimationDialog) main.getSupportFragmentManager().findFragmentByTag("noInternetFragment");
        // The animation composition loads asynchronously. This loop allows up to 100 tries of 20
        // ms, about two seconds, idling the main looper each time.
        for (int i = 0; i < 100 && dialog.animationView.getComposition() == null; i++) { Thread.sleep(20); TbSupport.idle(); }
        assertNotNull("the sheet shows an animation", dialog.animationView.getComposition());
        View retry = dialog.requireView().findViewById(R.id.animation_dialog_action);
        // While offline, retry only shows the internet_required toast and the dialog stays added.
        // Once online, the same click dismisses it.
        retry.performClick();
        TbSupport.idle();
        assertEquals(dialog.getString(R.string.internet_required), TbSupport.toast());
        assertTrue(dialog.isAdded());

        TbSupport.online();
        retry.performClick();
        TbSupport.idle();
        assertFalse(dialog.isAdded());
    }
}
