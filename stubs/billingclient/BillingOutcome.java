// Stand-in for Play Billing's BillingResult as the billing-setup branch of app.bridge2.MultiTypeHandler
// reads it (its response code); built from the real-API result.
package billingclient;

public class BillingOutcome {
    public final int responseCode;

    public BillingOutcome(com.android.billingclient.api.BillingResult result) {
        this.responseCode = result.getResponseCode();
    }
}
