// Stand-in for AdMob's signal collector and its future (ActionRunnable kind 14).
package tagging;

public class SignalCollector {
    public SignalFuture signalFuture;

    /** Stands in for the settable signal future. */
    public interface SignalFuture {
        void zzb(Object value);
    }
}
