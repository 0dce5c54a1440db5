/*
 * Turns a billing-library ProductDetails into a ProductItem, tagging it with 3 for "subs" products
 * and 2 for "inapp" ones.
 */
package app.billing;

import com.android.billingclient.api.ProductDetails;

import models.ProductItem;

import java.util.function.Function;

public final class ProductMapper implements Function {
    public final PurchaseDialogFragment host;

    public ProductMapper(PurchaseDialogFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final Object apply(Object obj) {
        ProductDetails details = (ProductDetails) obj;
        host.getClass();
        String type = details.getProductType();
        type.getClass();
        int ptype;
        switch (type) {
            case "subs":
                ptype = 3;
                break;
            case "inapp":
                ptype = 2;
                break;
            default:
                // Any other type string aborts the caller's stream mapping with this exception, so
                // every details object passed in must be one of the two types.
                throw new IllegalStateException("Product type is not implemented correctly");
        }
        return new ProductItem(ptype, details);
    }}
