/*
 * Robolectric tests of LuckyWheelDialog, opened from the MainActivity drawer item and found by tag
 * "luckyFragment". They cover the terms prompt ("LuckyTC") on the first spin, paying for a spin
 * with a spin or with 100 coins, refusal when automatic time is off, and the wheel re-enabling
 * with a result snackbar once the turn ends. setUp turns automatic date and time on before each
 * test, so only the test that turns them off sees a refusal for that reason.
 */
package com.torrenex.batterychargealarm;

import static org.junit.Assert.*;

import android.app.Application;
import android.provider.Settings;

import app.billing.LuckyWheelDialog;
import app.dialogs.SettingsPrefs;
import com.torrenex.batterychargealarm.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Lucky wheel: terms, spin cost, prize. */
@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SettingsPrefs prefs;

    @Before
    public void setUp() {
        prefs = TbSupport.flow(app);
        autoTime(1);
    }

    /**
     * Writes the same value to AUTO_TIME and AUTO_TIME_ZONE: 1 turns both on, 0 turns both off.
     */
    private void autoTime(int on) {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, on);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, on);
    }

    private LuckyWheelDialog openWheel() {
        MainActivity main = TbSupport.main(app);
        TbSupport.idle();
        TbSupport.drawerItem(main, R.id.item_lucky_fortune);
        LuckyWheelDialog wheel = (LuckyWheelDialog) main.getSupportFragmentManager().findFragmentByTag("luckyFragment");
        assertNotNull(wheel);
        return wheel;
    }

    /** Score of the balance: any prize raises it, a spin costs one. */
    private int balance() {
        // A spin weighs 1000 and each unlock weighs 100000, so any prize keeps the sum at or above
        // the pre-spin sum minus one spin. For example, 1 spin and 50 coins give 1050; after
        // paying, the floor is 50, and a prize of 20 coins gives 70.
        return prefs.getLuckySpin() * 1000 + prefs.getLuckyCoin()
                + (prefs.getLuckyAds() ? 100_000 : 0) + (prefs.getLuckyPersonalization() ? 100_000 : 0);
    }

    @Test
    public void acceptTermsThenSpinCostsOneSpinAndPaysPrize() {
        LuckyWheelDialog wheel = openWheel();
        assertEquals(1, (int) prefs.getLuckySpin());
        wheel.spinButton.performClick(); // first spin asks for the terms
        TbSupport.idle();
        assertEquals(1, (int) prefs.getLuckySpin());
        // Cleared so the later assertNotNull can only see a snackbar set by the spin result.
        wheel.snackbar = null;
        android.view.View agree = wheel.coordinator.getRootView().findViewById(2131363013);
        agree.performClick();
        assertTrue(prefs.prefs.getBoolean("LuckyTC", false));

        int before = balance();
        wheel.spinButton.performClick();
        assertEquals(0, (int) prefs.getLuckySpin());
        // The button is disabled as soon as the spin starts, before any time passes.
        assertFalse("no second spin while turning", wheel.spinButton.isEnabled());
        // Advancing 6000 ms lets the spin animation and its end handling run, which re-enable the
        // button and show the result.
        TbSupport.idleFor(6000);
        assertTrue(wheel.spinButton.isEnabled());
        assertNotNull("result shown", wheel.snackbar);
        assertTrue("spin paid for", balance() >= before - 1000);

        TbSupport.freshSnackbars();
        wheel.closeButton.performClick(); // "Get spins"
        TbSupport.idle();
        assertTrue("the sheet offers the ad", wheel.watchAdButton.isShown());
    }

    @Test
    public void spinRefusedWithoutSpinsOrEnoughCoins() {
        // The terms are already accepted, with no spins and 99 coins, one short of the 100 the
        // next step shows a spin costs. The refusal therefore leaves the coins untouched.
        prefs.prefs.edit().putBoolean("LuckyTC", true).putInt("LuckySpin", 0).putInt("LuckyCoin", 99).commit();
        LuckyWheelDialog wheel = openWheel();
        wheel.spinButton.performClick();
        assertEquals(wheel.getString(R.string.spin_recharge_message), TbSupport.toast());
        assertEquals(99, (int) prefs.getLuckyCoin());
        assertTrue(wheel.spinButton.isEnabled());

        // At exactly 100 coins the spin is bought, and the coins drop to 0.
        prefs.prefs.edit().putInt("LuckyCoin", 100).commit();
        wheel.spinButton.performClick();
        assertEquals("100 coins buy a spin", 0, (int) prefs.getLuckyCoin());
    }

    @Test
    public void spinRefusedWithoutAutomaticTime() {
        // This overrides the on state set in setUp. Because the terms are preset, the refusal
        // comes from the time check rather than the terms prompt, and the single spin is kept.
        autoTime(0);
        prefs.prefs.edit().putBoolean("LuckyTC", true).commit();
        LuckyWheelDialog wheel = openWheel();
        wheel.spinButton.performClick();
        assertEquals(wheel.getString(R.string.enable_auto_time_setting), TbSupport.toast());
        assertEquals(1, (int) prefs.getLuckySpin());
    }
}
