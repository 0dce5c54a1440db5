// Stand-in for Firebase's custom thread factory (ActionRunnable kind 15): its network policy flag
// and throwable handler.
package executors;

public class StrictThreadFactory {
    public boolean preventNetworkOperations;
    public ThrowableHandler throwableHandler = throwable -> {
    };

    /** Stands in for the factory's uncaught-throwable handler. */
    public interface ThrowableHandler {
        void handle(Throwable throwable);
    }
}
