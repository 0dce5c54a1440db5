// Stand-in for Google Play Billing's com.android.billingclient.api.PurchasesUpdatedListener (the billing library is not served here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
