/*
 * Predicate whose kind picks the test: kinds 0 and 1 match a ProductItem whose productId equals
 * value, and any other kind matches a Fragment whose tag equals value.
 */
package app.billing;

import androidx.fragment.app.Fragment;

import models.ProductItem;

import java.util.function.Predicate;

public final class SkuFilter implements Predicate {
    public final int kind;
    public final String value;

    public SkuFilter(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                return ((ProductItem) obj).productId.equals(value);
            case 1:
                return ((ProductItem) obj).productId.equals(value);
            default:
                String str = ((Fragment) obj).getTag();
                // Fragments without a tag never match.
                return str != null ? str.equals(value) : false;
        }
    }
}
