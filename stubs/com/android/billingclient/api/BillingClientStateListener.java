// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClientStateListener (the Play Billing library is served, but it brings
// play-services-base, whose Sign-In classes clash with the Sign-In stand-ins, and it needs the Play Store's billing service).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
