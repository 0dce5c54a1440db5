package app.support;

/** Maps a product type of the purchase screen (2 "inapp", 3 "subs") to its handling case. */
public final class BillingResponses {
    private BillingResponses() {
    }

    // 1 for in-app products, 2 for subscriptions, 0 for anything else.
    public static int classify(int status) {
        switch (status) {
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }
}
