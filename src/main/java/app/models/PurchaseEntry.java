package app.models;

import com.android.billingclient.api.Purchase;

import models.ProductItem;

/**
 * A purchase matched to the queried product it is for. status is the product's type (2 "inapp",
 * 3 "subs"), which PurchaseDialogFragment.processPurchaseResult classifies.
 */
public final class PurchaseEntry {
    public final ProductItem entry;
    public final Purchase purchase;
    public final int status;

    public PurchaseEntry(ProductItem entry, Purchase purchase) {
        this.entry = entry;
        this.purchase = purchase;
        this.status = entry.type;
    }
}
