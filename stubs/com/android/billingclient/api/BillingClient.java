// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (the Play Billing library is served, but it brings
// play-services-base, whose Sign-In classes clash with the Sign-In stand-ins, and it needs the Play Store's billing service).
// It talks to no store and answers unpaid: it connects OK, lists products with placeholder details,
// returns no purchases, and a purchase flow ends USER_CANCELED. Only a test's own call to
// recordTestPurchase() puts a purchase in what queryPurchasesAsync() returns.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A builder-made client whose connected flag gates only isFeatureSupported and launchBillingFlow,
 * so queries and acknowledgements answer even before startConnection, where the real client
 * reports SERVICE_DISCONNECTED.
 */
public abstract class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;

        private BillingResponseCode() {}
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";

        private FeatureType() {}
    }

    /** Purchases recorded by tests, by product type. Empty unless a test records one. */
    private static final List<Purchase> testInAppPurchases = new ArrayList<>();
    private static final List<Purchase> testSubsPurchases = new ArrayList<>();

    /** Test hook only: records a purchase that later queryPurchasesAsync() calls of that type return. */
    public static synchronized void recordTestPurchase(String productType, Purchase purchase) {
        (ProductType.SUBS.equals(productType) ? testSubsPurchases : testInAppPurchases).add(purchase);
    }

    /** Test hook only: forgets every recorded purchase. */
    public static synchronized void clearTestPurchases() {
        testInAppPurchases.clear();
        testSubsPurchases.clear();
    }

    static synchronized List<Purchase> testPurchases(String productType) {
        return new ArrayList<>(ProductType.SUBS.equals(productType) ? testSubsPurchases : testInAppPurchases);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract BillingResult isFeatureSupported(String feature);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Ignores its argument, and build() never checks that it was called, whereas the real
         * builder refuses to build without pending-purchase support.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new StandInClient(listener);
        }
    }

    /** The stand-in client itself. */
    private static final class StandInClient extends BillingClient {
        private final PurchasesUpdatedListener purchasesUpdatedListener;
        private boolean connected;

        StandInClient(PurchasesUpdatedListener listener) {
            this.purchasesUpdatedListener = listener;
        }

        private static void post(Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }

        private static BillingResult result(int code, String message) {
            return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
        }

        @Override
        public boolean isReady() {
            return connected;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            // Connects at once and always reports OK, and nothing here ever calls
            // onBillingServiceDisconnected, unlike the real client, which binds to the Play Store
            // service and can fail or drop.
            connected = true;
            post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
        }

        @Override
        public void endConnection() {
            connected = false;
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            // Any feature string, known or not, gets OK while connected, unlike the real client,
            // which answers per feature.
            return result(isReady() ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED, "");
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            if (!isReady()) return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
            // No store here: the flow ends as if the user closed it, and nothing is bought.
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "stand-in: no store"), null));
            return result(BillingResponseCode.OK, "");
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            boolean known = false;
            for (String type : new String[]{ProductType.INAPP, ProductType.SUBS}) {
                for (Purchase purchase : testPurchases(type)) {
                    // Flags the recorded Purchase object itself, so lists from earlier queries
                    // show it acknowledged too, while a real Purchase never changes after it is
                    // returned.
                    if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                        purchase.acknowledged = true;
                        known = true;
                    }
                }
            }
            int code = known ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
            post(() -> listener.onAcknowledgePurchaseResponse(result(code, "")));
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
            List<ProductDetails> details = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                details.add(ProductDetails.placeholder(product.getProductId(), product.getProductType()));
            }
            post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            List<Purchase> purchases = testPurchases(params.getProductType());
            post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
        }
    }
}
