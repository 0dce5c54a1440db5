/*
 * Covers the rate prompt, which depends on two stored values (the launch count and the
 * first-launch time), the drawer's share action and the About screen buttons. TbSupport.flow
 * returns the SettingsPrefs whose prefs hold the rate keys; they are seeded before MainActivity is
 * built so that the launch reads them. The share test checks the chooser and the SEND intent
 * wrapped inside it. The About test reaches AboutFragment through SwitchActivity with switchAction
 * "support" and taps its rate and terms buttons.
 */
package com.torrenex.batterychargealarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.billing.AboutFragment;
import app.billing.RatingDialogFragment;
import app.dialogs.SettingsPrefs;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.activity.SwitchActivity;
import com.torrenex.batterychargealarm.activity.SwitchForActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rate prompt, share, about screen. */
@RunWith(RobolectricTestRunner.class)
public class RateShareAboutTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86_400_000L;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ratePromptAfterTenLaunchesAndFifteenDays() {
        SettingsPrefs p = TbSupport.flow(app);
        // A count of 9 makes this launch the tenth, and a first launch 16 days back is past the
        // 15-day mark, so both conditions hold. commit() writes synchronously before the activity
        // reads the values.
        p.prefs.edit().putInt("RateLaunchCount", 9).putLong("RateFirstLaunch", System.currentTimeMillis() - 16 * DAY).commit();
        MainActivity main = TbSupport.main(app);
        TbSupport.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("appRateFragment") instanceof RatingDialogFragment);
        // The -1 default tells a missing key apart from the reset value 0.
        assertEquals("count restarts", 0, p.prefs.getInt("RateLaunchCount", -1));
    }

    @Test
    public void noRatePromptBeforeFifteenDays() {
        SettingsPrefs p = TbSupport.flow(app);
        // A count of 20 already passes the launch rule, so only the 14-day age keeps the prompt
        // away. The count still goes up, from 20 to 21.
        p.prefs.edit().putInt("RateLaunchCount", 20).putLong("RateFirstLaunch", System.currentTimeMillis() - 14 * DAY).commit();
        MainActivity main = TbSupport.main(app);
        TbSupport.idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("appRateFragment"));
        assertEquals(21, p.prefs.getInt("RateLaunchCount", -1));
    }

    @Test
    public void drawerShareSendsPlayLink() {
        MainActivity main = TbSupport.main(app);
        TbSupport.idle();
        // Called before the tap; the next started activity read below is expected to be the share
        // chooser.
        TbSupport.drainStarted(app);
        TbSupport.drawerItem(main, R.id.item_share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the details?id= part with the package name is checked, not the whole link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.torrenex.batterychargealarm"));
    }

    @Test
    public void aboutScreenRateOpensRatePrompt() {
        SwitchActivity about = Robolectric.buildActivity(SwitchActivity.class,
                new Intent(app, SwitchActivity.class).putExtra("switchAction", "support")).setup().get();
        TbSupport.idle();
        AboutFragment fragment = (AboutFragment) about.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        fragment.requireView().findViewById(R.id.rateUsButton).performClick();
        TbSupport.idle();
        // The rate button shows the same dialog, under the same tag, as the launch prompt.
        assertTrue(about.getSupportFragmentManager().findFragmentByTag("appRateFragment") instanceof RatingDialogFragment);

        TbSupport.drainStarted(app);
        fragment.requireView().findViewById(R.id.termsButton).performClick(); // the terms are the privacy-policy page
        Intent terms = shadowOf(app).getNextStartedActivity();
        // The terms button opens SwitchForActivity with action "privacy".
        assertEquals(SwitchForActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("privacy", terms.getStringExtra("action"));
    }
}
