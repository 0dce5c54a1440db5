/*
 * Maps an object to its product id string, reading ProductItem.productId when kind is 0 and
 * QueryProductDetailsParams.Product.getProductId() for any other kind, so returned and requested
 * products can be compared by id.
 */
package app.billing;

import com.android.billingclient.api.QueryProductDetailsParams;

import models.ProductItem;

import java.util.function.Function;

public final class FieldExtractor implements Function {
    public final int kind;

    public FieldExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return ((ProductItem) obj).productId;
            default:
                return ((QueryProductDetailsParams.Product) obj).getProductId();
        }
    }
}
