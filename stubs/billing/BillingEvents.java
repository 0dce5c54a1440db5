// Stand-in for Play Billing's logging-event builder (ActionRunnable kinds 7, 8 and 10).
package billing;

public final class BillingEvents {
    public static Object create(int type, int reason, com.android.billingclient.api.BillingResult result) {
        return result;
    }
}
