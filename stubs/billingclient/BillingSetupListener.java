// Stand-in for Play Billing's BillingClientStateListener setup callback under the name
// app.bridge2.MultiTypeHandler uses.
package billingclient;

public interface BillingSetupListener {
    void onSetupFinished(BillingOutcome outcome);
}
