package app.ads.dialog;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.function.Predicate;

/**
 * Stream predicate. Mode 1 keeps strings found in target, which must then be a List. Every other
 * mode passes a Purchase's original JSON and signature to w().
 */
public final class ItemFilter implements Predicate {
    public final int mode;
    public final Object target;
    public ItemFilter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    @Override
    public final boolean test(Object object) {
        return switch (mode) {
            case 0 -> {
                Purchase purchase = (Purchase) object;
                yield android.support.v4.media.session.a_2.w(purchase.getOriginalJson(), purchase.getSignature());
            }
            case 1 -> {
                String str = (String) object;
                yield ((List) target).contains(str);
            }
            default -> {
                Purchase purchase2 = (Purchase) object;
                yield android.support.v4.media.session.a_2.w(purchase2.getOriginalJson(), purchase2.getSignature());
            }
        };
    }
}
