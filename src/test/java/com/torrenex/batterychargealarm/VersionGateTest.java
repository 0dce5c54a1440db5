/*
 * Tests the update gate that MainActivity applies from Remote Config. Local values stand in for
 * the fetched BC_latest_ver and BC_latest_ver_code, and then the main screen is opened for a
 * returning user. A BC_latest_ver of "30" locks the drawer and expands the bottom sheet with an
 * update prompt, "20" leaves the app usable, and "0" shows a discontinued message. The prompt's
 * action button starts a view of the matching store page.
 */
package com.torrenex.batterychargealarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torrenex.batterychargealarm.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Version gate from Remote Config (BC_latest_ver). */
@RunWith(RobolectricTestRunner.class)
public class VersionGateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Local values persist across tests in the JVM. Without this reset, a lock from one test
        // would carry into the next.
        FirebaseRemoteConfig.resetLocalValues();
    }

    private MainActivity start(String latest) {
        FirebaseRemoteConfig.putLocalValue("BC_latest_ver", latest);
        // This text is only displayed: it comes back in the prompt as "Version 3.0".
        FirebaseRemoteConfig.putLocalValue("BC_latest_ver_code", "3.0");
        // Marks the tour done first, so the tour's popup cannot cover the update sheet.
        MainActivity main = TbSupport.main(app);
        TbSupport.idle();
        return main;
    }

    @Test
    public void newerVersionLocksAppBehindUpdatePrompt() {
        MainActivity main = start("30");
        // The drawer is locked closed and the sheet is held expanded, so the user has no way into
        // the app except the prompt's button.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, main.drawerLayout.getDrawerLockMode(GravityCompat.START));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.sheetBehavior.getState());
        assertEquals("We've got an update", main.titleText.getText().toString());
        assertEquals("Version 3.0", main.messageText.getText().toString());
        // Discards starts made while the screen opened, so the next intent read is the one from
        // the button click.
        TbSupport.drainStarted(app);
        main.actionButton.performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        // The store page is built from the running package name, not a fixed id.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void supportedVersionLeavesAppOpen() {
        MainActivity main = start("20");
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, main.drawerLayout.getDrawerLockMode(GravityCompat.START));
        // Checks only that the sheet is not expanded, whatever other state it is in.
        assertNotEquals(BottomSheetBehavior.STATE_EXPANDED, main.sheetBehavior.getState());
    }

    @Test
    public void zeroMeansDiscontinuedAndOpensDeveloperPage() {
        // "0" is handled on its own, not as a version lower than the installed one: it shows the
        // discontinued text and links to the developer page instead of the app's page.
        MainActivity main = start("0");
        assertEquals("This app is no longer supported", main.messageText.getText().toString());
        TbSupport.drainStarted(app);
        main.actionButton.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", next.getDataString());
    }
}
