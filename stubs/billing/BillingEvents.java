// Stand-in for Play Billing's logging-event builder (ActionRunnable kinds 7, 8 and 10). Kept: internal
// to billing 7.1.1 (obfuscated, no public API).
package billing;

public final class BillingEvents {
    public static Object create(int type, int reason, com.android.billingclient.api.BillingResult result) {
        return result;
    }
}
