// Stand-in for gms measurement's trigger registration state (Privacy Sandbox
// registerTriggerAsync), read by app.bridge2.Dispatcher.onRegisterTriggerFailed.
package app.measurement;

import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Queue;

public class TriggerRegistrar {
    public boolean isRunning;
    public Object config;
    public boolean backgroundFlag;
    public int retryDelaySeconds = 1;
    public RetryTask retryTask;
    private final Queue queue = new ArrayDeque();
    private final Store store = new Store();
    private final DiagnosticsLogger logger = new DiagnosticsLogger();

    public void prepare() {
    }

    public void commit() {
    }

    public DiagnosticsLogger logger() {
        return logger;
    }

    public Queue pendingQueue() {
        return queue;
    }

    public Store store() {
        return store;
    }

    /** Stands in for the stored trigger URI map. */
    public static class Store {
        private SparseArray saved = new SparseArray();

        public SparseArray load() {
            return saved;
        }

        public void save(SparseArray array) {
            saved = array;
        }
    }
}
