// Stand-in for gRPC's state precondition check used by app.bridge2.MultiTypeHandler's transport
// listener: throws IllegalStateException when the condition is false.
package billingclient;

public final class StateChecks {
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
