/*
 * Tests purchase handling through a BillingClient that lets a test record purchases for its
 * queries to return, and clear them afterwards. Lazy application loading means the app, and with
 * it the daily purchase check in its onCreate, starts only at the first getApplication call. That
 * call comes after the purchases are recorded. One test checks that the daily check stores its day
 * and refuses unverified purchases. The other opens the purchase sheet from the drawer and checks
 * that buying grants nothing.
 */
package com.torrenex.batterychargealarm;

import static org.junit.Assert.*;

import android.app.Application;

import app.billing.PurchaseDialogFragment;
import app.dialogs.SettingsPrefs;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** Purchase screen and daily purchase re-verification, against the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BillingTest {

    @After
    public void tearDown() {
        // The recorded purchases are static, so they are cleared after each test.
        BillingClient.clearTestPurchases();
    }

    /**
     * Builds an unacknowledged purchase from order JSON with the given product and token, plus a
     * fixed signature string.
     */
    private static Purchase purchase(String product, String token) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"" + product + "\",\"purchaseToken\":\"" + token
                + "\",\"purchaseState\":0,\"acknowledged\":false}", "bm90LWEtc2lnbmF0dXJl");
    }

    @Test
    public void dailyCheckAtStartRefusesUnverifiedPurchase() throws Exception {
        Purchase sub = purchase("battery_6_month", "tok-sub");
        Purchase item = purchase("product_id_1", "tok-item");
        // One subscription and one in-app purchase are recorded before the application exists.
        BillingClient.recordTestPurchase(BillingClient.ProductType.SUBS, sub);
        BillingClient.recordTestPurchase(BillingClient.ProductType.INAPP, item);
        Application app = RuntimeEnvironment.getApplication(); // GreenCode.onCreate runs the daily check
        TbSupport.idle();
        SettingsPrefs prefs = TbSupport.flow(app);
        // The stored day of the month marks that the check has run today.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), prefs.prefs.getInt("BillCheckDay", 0));
        // FatPosInit is set only once both the subscription and the in-app queries have answered.
        assertTrue("both queries answered", prefs.prefs.getBoolean("FatPosInit", false));
        assertFalse(prefs.prefs.getBoolean("AppAdsSub1", false));
        assertFalse(prefs.prefs.getBoolean("AppProSub", false));
        assertFalse(((GreenCode) app).isAppAdsSub1());
        // A purchase that fails verification grants no flag and is left unacknowledged.
        assertFalse("unverified purchase is not acknowledged", sub.isAcknowledged());
    }

    @Test
    public void purchaseScreenFromDrawerListsProductsAndBuyGrantsNothingUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = TbSupport.main(app);
        TbSupport.idle();
        TbSupport.drawerItem(main, R.id.item_buyPremium);
        PurchaseDialogFragment sheet = (PurchaseDialogFragment) main.getSupportFragmentManager().findFragmentByTag("billingFragment");
        assertNotNull(sheet);
        TbSupport.idle();
        // All six product details arrive after the second idle.
        assertEquals(6, sheet.productDetailsList.size());

        // Clears earlier toasts so that any error toast found next comes from this click.
        ShadowToast.reset();
        sheet.batteryButton.performClick(); // battery_6_month: launches the Play purchase flow
        TbSupport.idle();
        assertNull("flow launched, no error toast", ShadowToast.getLatestToast());
        assertFalse(((GreenCode) app).isAppAdsSub1());
        // Launching the purchase flow alone sets neither the in-memory flag nor the stored flag.
        assertFalse(TbSupport.flow(app).prefs.getBoolean("AppAdsSub1", false));
    }
}
