// Stand-in for Play Billing's QueryProductDetailsParams.Product as read by
// app.bridge2.MultiTypeHandler.getFirstValue (its product type).
package billingclient;

public interface BillingProduct {
    String getValue();
}
