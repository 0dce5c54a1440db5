/*
 * Turns a Play Billing purchase query result into stored entitlement flags. Mode 0 handles in-app
 * products and sets two pro flags, and any other mode handles subscriptions and sets four ads
 * flags. Purchases kept by ItemFilter mode 0 add their product IDs to the caller's purchases list,
 * and unacknowledged purchased ones are acknowledged. The flags are then derived from that list,
 * and host.markPurchase runs with the product type at the end of every path.
 */
package app.ads.dialog;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import app.callbacks.DismissCallback;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class PurchaseQueryListener implements PurchasesResponseListener {
    public final int mode;
    public final InterstitialAdController host;
    /**
     * Caller-owned list that collects product IDs. It is only appended to, so IDs already in it
     * also count when the flags are set.
     */
    public final List purchases;
    public PurchaseQueryListener(InterstitialAdController host, List purchases, int mode) {
        this.mode = mode;
        this.host = host;
        this.purchases = purchases;
    }
    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        switch (mode) {
            case 0 -> {
                try {
                    // An empty result clears both flags at once. The return still passes through
                    // finally, so markPurchase("inapp") runs.
                    if (list.isEmpty()) {
                        host.adPrefs.setAppProSub(false);
                        host.adPrefs.setAppProSub2(false);
                        return;
                    }
                    // Only purchases for which ItemFilter's w(originalJson, signature) returns
                    // true are counted or acknowledged; the rest are skipped silently.
                    for (Object purchase : ((List) list.stream().filter(new ItemFilter(host, 0)).collect(Collectors.toList()))) {
                        Purchase purchase12 = (Purchase) purchase;
                        purchases.addAll(purchase12.getProducts());
                        // Only purchases in state 1 that are not yet acknowledged get the billing client
                        // call. A null token leaves through the catch, so the flags below stay as
                        // they were.
                        if (purchase12.getPurchaseState() == 1 && !purchase12.isAcknowledged()) {
                            String token = purchase12.getPurchaseToken();
                            if (token == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgePurchaseParams build = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(token).build();
                            host.getBillingClient().acknowledgePurchase(build, new DismissCallback(20));
                        }
                    }
                    // Example: if the kept purchases list only product_id_2, setAppProSub gets
                    // false and setAppProSub2 gets true.
                    host.adPrefs.setAppProSub(purchases.contains("product_id_1"));
                    host.adPrefs.setAppProSub2(purchases.contains("product_id_2"));
                } catch (Exception e) {
                    e.getLocalizedMessage();
                    return;
                } finally {
                    // finally runs after the success path, the empty-list return and the catch
                    // return alike.
                    host.markPurchase("inapp");
                }
            }
            default -> {
                try {
                    if (list.isEmpty()) {
                        host.adPrefs.setAppAdsSub0(false);
                        host.adPrefs.setAppAdsSub1(false);
                        host.adPrefs.setAppAdsSub2(false);
                        host.adPrefs.setAppAdsSub3(false);
                        return;
                    }
                    // Same flow as mode 0, but acknowledgements use DismissCallback(21) and
                    // markPurchase gets "subs".
                    for (Object purchase : ((List) list.stream().filter(new ItemFilter(host, 0)).collect(Collectors.toList()))) {
                        Purchase purchase2 = (Purchase) purchase;
                        purchases.addAll(purchase2.getProducts());
                        if (purchase2.getPurchaseState() == 1 && !purchase2.isAcknowledged()) {
                            String token2 = purchase2.getPurchaseToken();
                            if (token2 == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgePurchaseParams build2 = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(token2).build();
                            host.getBillingClient().acknowledgePurchase(build2, new DismissCallback(21));
                        }
                    }
                    // Each of the four subscription flags is true exactly when its product ID
                    // appears in purchases.
                    host.adPrefs.setAppAdsSub0(purchases.contains("battery_pro_6_month"));
                    host.adPrefs.setAppAdsSub1(purchases.contains("battery_6_month"));
                    host.adPrefs.setAppAdsSub2(purchases.contains("per_battery_6_month"));
                    host.adPrefs.setAppAdsSub3(purchases.contains("sub_id_3"));
                } catch (Exception e2) {
                    e2.getLocalizedMessage();
                    return;
                } finally {
                    host.markPurchase("subs");
                }
            }
        }
    }
}
