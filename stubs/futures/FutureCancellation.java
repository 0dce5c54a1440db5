// Stand-in for the AbstractFuture.Cancellation marker that ActionRunnable kind 26 tests for.
package futures;

public final class FutureCancellation {
}
