// Stand-in for Play Billing's QueryProductDetailsParams.Product as read by
// app.bridge2.MultiTypeHandler.getFirstValue (its product type). Kept: billing 7.1.1 has no public
// getter for it (only the obfuscated zzb()).
package billingclient;

public interface BillingProduct {
    String getValue();
}
