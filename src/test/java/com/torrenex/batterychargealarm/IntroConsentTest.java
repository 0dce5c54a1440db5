/*
 * Robolectric tests of IntroActivity and consent. On start it loads a consent form. Its start
 * button then records privacy acceptance in "CheckPrivacy", puts a US privacy string into the
 * StartApp SDK extras, starts MainActivity and finishes. With the consent status set to -1, the
 * same tap records nothing and opens no MainActivity.
 */
package com.torrenex.batterychargealarm;

import static org.junit.Assert.*;

import android.app.Application;

import com.startapp.sdk.adsbase.StartAppSDK;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.flow.activity.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Intro, privacy acceptance and UMP consent. */
@RunWith(RobolectricTestRunner.class)
public class IntroConsentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startShowsConsentFormThenAcceptsPrivacyAndOpensMain() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        TbSupport.idle();
        assertTrue("consent required: the form is loaded", intro.formLoaded);
        // Acceptance is not written on start; only the button tap writes it.
        assertFalse(TbSupport.flow(app).prefs.getBoolean("CheckPrivacy", false));

        intro.findViewById(R.id.startButton).performClick();
        TbSupport.idle();

        assertTrue(TbSupport.flow(app).prefs.getBoolean("CheckPrivacy", false));
        assertEquals("1YNN", StartAppSDK.getExtras(app).getString("IABUSPrivacy_String", null));
        assertNotNull(TbSupport.started(app, MainActivity.class));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void failedConsentUpdateKeepsUserOnIntro() {
        // The status is set before the activity is built, so the intro starts with the failed
        // consent state already in place.
        TbSupport.flow(app).setConsentStatus(-1);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        TbSupport.idle();
        intro.findViewById(R.id.startButton).performClick();
        TbSupport.idle();
        assertFalse(TbSupport.flow(app).prefs.getBoolean("CheckPrivacy", false));
        assertNull(TbSupport.started(app, MainActivity.class));
    }
}
