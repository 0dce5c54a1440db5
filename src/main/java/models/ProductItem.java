package models;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * One queried Play product as the purchase screen keeps it: type 2 for "inapp", 3 for "subs"
 * (ProductMapper, PurchaseDialogFragment.processPurchases), with the details it came from.
 */
public final class ProductItem {
    public final int type;
    public final ProductDetails productDetails;
    public final String productId;
    // Subscription offers (null for in-app products) and the one-time offer (null for subscriptions).
    public final List subscriptionOffers;
    public final ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer;

    public ProductItem(int type, ProductDetails productDetails) {
        this.type = type;
        this.productDetails = productDetails;
        this.productId = productDetails.getProductId();
        this.subscriptionOffers = productDetails.getSubscriptionOfferDetails();
        this.oneTimeOffer = productDetails.getOneTimePurchaseOfferDetails();
    }
}
