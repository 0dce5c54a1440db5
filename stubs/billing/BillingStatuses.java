// Stand-in for Play Billing's shared BillingResult constants: the fallback status reported when a
// call cannot run (ActionRunnable kinds 7, 8 and 10). Kept: internal to billing 7.1.1 (zzcj.zzn,
// obfuscated, no public API).
package billing;

import com.android.billingclient.api.BillingResult;

public final class BillingStatuses {
    public static final BillingResult fallbackStatus = BillingResult.newBuilder().setResponseCode(-3).build();
}
