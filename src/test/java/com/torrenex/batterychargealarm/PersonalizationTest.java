/*
 * Tests two screens. The first is the personalization SettingsFragment, hosted by
 * SwitchForActivity with "switchAction" "personal", whose controls take effect only when
 * proEnabled is true. The second is AdPersonalizationActivity, whose radio groups store the ad
 * interval, the ad type and the open-ad wait. Entitlement comes from redeeming a code that the
 * local Parse server serves; without it, the personalization controls show a toast and leave
 * preferences unchanged. Changes to ad timing are also announced with an "Ft_Receiver_Restart"
 * broadcast.
 */
package com.torrenex.batterychargealarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.billing.SettingsFragment;
import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import com.torrenex.batterychargealarm.activity.SwitchForActivity;
import com.torrenex.batterychargealarm.flow.activity.AdPersonalizationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import parseserver.ParseServerStandIn;

/** Personalization screen (gated by isAppAdsSub2) and ad settings screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PersonalizationTest {
    private ParseServerStandIn server;
    private Application app;
    private SettingsPrefs prefs;

    @Before
    public void setUp() throws Exception {
        server = TbSupport.parseServer();
        app = RuntimeEnvironment.getApplication();
        prefs = TbSupport.flow(app);
    }

    private SettingsFragment openPersonalization() {
        SwitchForActivity screen = Robolectric.buildActivity(SwitchForActivity.class,
                new Intent(app, SwitchForActivity.class).putExtra("switchAction", "personal")).setup().get();
        TbSupport.idle();
        // Returns null if no fragment was added under the tag "SettingsFragment".
        return (SettingsFragment) screen.getSupportFragmentManager().findFragmentByTag("SettingsFragment");
    }

    /**
     * Scans every broadcast the shadow application recorded and reports whether any has this
     * action.
     */
    private boolean broadcastSent(String action) {
        for (Intent i : shadowOf(app).getBroadcastIntents()) if (action.equals(i.getAction())) return true;
        return false;
    }

    @Test
    public void vipTogglesNotificationBellAndTimerView() throws Exception {
        // The served codes stay valid for one more day, since 86 400 000 ms is 24 hours after now.
        TbSupport.serverCodes(server, System.currentTimeMillis() + 86_400_000L);
        TbSupport.redeem("GOLD-7"); // VIP grants personalization
        SettingsFragment screen = openPersonalization();
        assertTrue(screen.proEnabled);
        // The tap goes to the ripple view inside the check box, and "AppNotyShow" turns off only
        // because proEnabled is true.
        TbSupport.press(screen.notyCheckBox.findViewById(R.id.select_all_ripple_view));
        assertFalse(prefs.prefs.getBoolean("AppNotyShow", true));

        RadioGroup timerView = screen.requireView().findViewById(R.id.adsLayoutGroup);
        ((RadioButton) timerView.getChildAt(4)).performClick(); // hidden timer
        // The fifth child stores 2, so the stored value is not the child's index.
        assertEquals(2, (int) prefs.getAdsTimerView());
        assertTrue(broadcastSent("Ft_Receiver_Restart"));
    }

    @Test
    public void withoutEntitlementControlsOnlyExplain() {
        SettingsFragment screen = openPersonalization();
        assertFalse(screen.proEnabled);
        TbSupport.press(screen.notyCheckBox.findViewById(R.id.select_all_ripple_view));
        assertTrue(prefs.prefs.getBoolean("AppNotyShow", true));
        assertEquals(screen.getString(2131952368), TbSupport.toast());

        RadioGroup timerView = screen.requireView().findViewById(R.id.adsLayoutGroup);
        ((RadioButton) timerView.getChildAt(4)).performClick();
        // Each test starts with fresh preferences, so 1 is the value the getter gives when the
        // refused tap stored nothing.
        assertEquals("hidden timer refused", 1, (int) prefs.getAdsTimerView());
    }

    @Test
    public void adSettingsStoreIntervalAndNonPersonalizedAds() {
        AdPersonalizationActivity screen = Robolectric.buildActivity(AdPersonalizationActivity.class).setup().get();
        RadioGroup interval = screen.findViewById(R.id.rtimel);
        ((RadioButton) interval.getChildAt(2)).performClick();
        // The third child of the interval group stores 2 under "AdsTime", and the change is
        // broadcast like the timer view change.
        assertEquals(2, prefs.prefs.getInt("AdsTime", 0));
        assertTrue(broadcastSent("Ft_Receiver_Restart"));

        RadioGroup type = screen.findViewById(R.id.rtype);
        ((RadioButton) type.getChildAt(1)).performClick();
        // The second child of the type group stores 1 under "AdsType". FlowUtil.buildAdRequest
        // then puts "npa" = "1" in the AdMob extras, which asks for non-personalized ads.
        assertEquals(1, prefs.prefs.getInt("AdsType", 0));
        assertEquals("1", FlowUtil.buildAdRequest(prefs).getNetworkExtrasBundle(
                com.google.ads.mediation.admob.AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void adSettingsLongerOpenAdWaitNeedsEntitlement() {
        AdPersonalizationActivity screen = Robolectric.buildActivity(AdPersonalizationActivity.class).setup().get();
        RadioGroup openAdWait = screen.findViewById(R.id.rtimer);
        ((RadioButton) openAdWait.getChildAt(1)).performClick();
        // Without entitlement the longer wait is not stored: "OpenAdTimeLimit" stays 0 and the
        // first button is checked again.
        assertEquals(0, prefs.prefs.getInt("OpenAdTimeLimit", 0));
        assertTrue(((RadioButton) openAdWait.getChildAt(0)).isChecked());
    }
}
