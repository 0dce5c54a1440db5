package support;

/** Names a billing response code for logging. */
public final class Codes {
    private Codes() {
    }

    public static String describe(int code) {
        return "BillingResponseCode " + code;
    }
}
