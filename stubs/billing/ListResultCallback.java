// Stand-in for Play Billing's list response listener (ActionRunnable kind 7).
package billing;

public interface ListResultCallback {
    void onResult(com.android.billingclient.api.BillingResult result, java.util.List list);
}
