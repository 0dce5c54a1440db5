// Stand-in for Play Billing's single-status response listener (ActionRunnable kind 10).
package billing;

public interface StatusCallback {
    void onStatus(com.android.billingclient.api.BillingResult result);
}
