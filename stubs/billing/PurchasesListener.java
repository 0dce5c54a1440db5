// Stand-in for Play Billing's purchases-updated listener as held by the broadcast manager
// (ActionRunnable kind 9).
package billing;

public interface PurchasesListener {
    void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, java.util.List purchases);
}
