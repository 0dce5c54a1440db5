/*
 * Drives sign-in and server-granted privileges through the real main screen under Robolectric.
 * setUp opens the shared preferences and MainActivity, and the signIn helper walks the privileges
 * sheet, the login sheet and the Google button, then answers the account picker itself. The tests
 * then read the stored profile keys, the Firebase current user and the ad-free flags. tearDown
 * signs out of Firebase and clears Firestore so that no test sees an earlier test's user or grant
 * documents.
 */
package com.torrenex.batterychargealarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;


import app.billing.ProfileSheetFragment;
import app.billing.PurchaseBottomSheet;
import app.dialogs.SettingsPrefs;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Google/Firebase sign-in and Firestore privileges keyed by the signed-in e-mail. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The picker returns this e-mail, and serverGrant uses it as the Firestore document id, so a
     * grant only matches once this account is signed in.
     */
    private static final String EMAIL = "ann@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private SettingsPrefs prefs;
    private MainActivity main;

    @Before
    public void setUp() {
        // The assertions read this store. The idle call lets MainActivity's startup work finish
        // before any click.
        prefs = TbSupport.flow(app);
        main = TbSupport.main(app);
        TbSupport.idle();
    }

    @After
    public void tearDown() {
        // FirebaseAuth and FirebaseFirestore are process-wide instances. Without this,
        // privilegesNeedSignIn could run with a user still signed in from an earlier test.
        FirebaseAuth.getInstance().signOut();
        FirebaseFirestore.getInstance().clearAll();
    }

    private PurchaseBottomSheet openPrivileges() {
        TbSupport.drawerItem(main, R.id.item_privilege);
        // The drawer item adds the sheet under the tag "privilegeFragment". assertNotNull fails
        // here, not later on a null view.
        PurchaseBottomSheet sheet = (PurchaseBottomSheet) main.getSupportFragmentManager().findFragmentByTag("privilegeFragment");
        assertNotNull(sheet);
        return sheet;
    }

    /** Privileges sheet -> login -> Google sign-in button -> the account picker answers with EMAIL. */
    private void signIn() {
        PurchaseBottomSheet privileges = openPrivileges();
        privileges.requireView().findViewById(R.id.buttonLogin).performClick();
        TbSupport.idle();
        ProfileSheetFragment login = (ProfileSheetFragment) main.getSupportFragmentManager().findFragmentByTag("loginFragment");
        assertNotNull(login);
        login.requireView().findViewById(R.id.signInBtn).performClick();
        // The Google button starts the picker for a result. The test checks that the picker is
        // SignInHubActivity, then answers RESULT_OK with an intent built from the e-mail, a
        // display name and a picture URL.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
                SignInHubActivity.resultIntentFor(EMAIL, "Ann Lee", "https://example.com/a.png"));
        TbSupport.idle();
        // Both sheets are dismissed, so callers that open privileges again get a fresh sheet.
        login.dismiss();
        privileges.dismiss();
        TbSupport.idle();
    }

    @Test
    public void googleSignInStoresAccountAndSignsInFirebase() {
        signIn();
        // Each of the three keys must hold the value passed to receiveResult; "NA" is the getter
        // default that means nothing was stored.
        assertEquals("Ann Lee", prefs.prefs.getString("UserName", "NA"));
        assertEquals(EMAIL, prefs.prefs.getString("EmailID", "NA"));
        assertEquals("https://example.com/a.png", prefs.prefs.getString("UserDP", "NA"));
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void cancelledSignInStoresNothing() {
        PurchaseBottomSheet privileges = openPrivileges();
        privileges.requireView().findViewById(R.id.buttonLogin).performClick();
        TbSupport.idle();
        ProfileSheetFragment login = (ProfileSheetFragment) main.getSupportFragmentManager().findFragmentByTag("loginFragment");
        login.requireView().findViewById(R.id.signInBtn).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // A cancelled result carries no data intent, so neither the profile keys nor the Firebase
        // user may be set.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        TbSupport.idle();
        assertEquals("NA", prefs.prefs.getString("EmailID", "NA"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    private void serverGrant(String collection, String field, long until) {
        Map<String, Object> doc = new HashMap<>();
        // The expiry is stored as decimal text in epoch milliseconds, not as a number.
        doc.put(field, String.valueOf(until));
        FirebaseFirestore.getInstance().collection(collection).document(EMAIL).set(doc);
    }

    @Test
    public void signedInUserGetsServerGrantedAdFree() {
        // 86,400,000 ms is one day, so this grant is still valid when the lookup runs.
        long until = System.currentTimeMillis() + 86_400_000L;
        serverGrant("AdsFree", "adsTime", until);
        signIn();
        PurchaseBottomSheet privileges = openPrivileges();
        TbSupport.byText(privileges.requireView(), "Ads free").performClick(); // the AdsFree lookup
        TbSupport.idle();
        assertTrue(prefs.getAdsFree());
        // AdsFreeTime must equal the granted expiry exactly, which shows the server value was
        // copied rather than recomputed.
        assertEquals(until, prefs.prefs.getLong("AdsFreeTime", 0));
        assertTrue(((GreenCode) app).isAppAdsSub1());
    }

    @Test
    public void expiredServerGrantIsRefused() {
        // The expiry is one second in the past, so the lookup must leave ad-free off.
        serverGrant("AdsFree", "adsTime", System.currentTimeMillis() - 1000);
        signIn();
        openPrivileges().requireView().findViewById(R.id.vip_pass).performClick();
        TbSupport.idle();
        assertFalse(prefs.getAdsFree());
    }

    @Test
    public void privilegesNeedSignIn() {
        // The grant is valid but no one is signed in, so there is no e-mail to look it up by and
        // ad-free stays false.
        serverGrant("AdsFree", "adsTime", System.currentTimeMillis() + 86_400_000L);
        openPrivileges().requireView().findViewById(R.id.vip_pass).performClick();
        TbSupport.idle();
        assertFalse(prefs.getAdsFree());
    }
}
