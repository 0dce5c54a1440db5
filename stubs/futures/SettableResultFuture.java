// Stand-in for WorkManager's SettableFuture (AbstractFuture internals): value, set, setException,
// setFuture and get, as ActionRunnable kinds 23, 26 and 27 use them.
package futures;

public class SettableResultFuture {
    public volatile Object value;

    public boolean set(Object result) {
        value = result;
        return true;
    }

    public boolean setException(Throwable throwable) {
        value = throwable;
        return true;
    }

    public boolean setFuture(Object future) {
        return true;
    }

    public Object get() throws InterruptedException, java.util.concurrent.ExecutionException {
        if (value instanceof Throwable) {
            throw new java.util.concurrent.ExecutionException((Throwable) value);
        }
        return value;
    }
}
