// Stand-in for WorkManager's WorkerWrapper (package-private members): its result future (the real
// SettableFuture), spec, worker and result, as ActionRunnable kinds 26 and 27 use them.
package worker;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

public class WorkerRunner {
    public static final String TAG = "WorkerWrapper";
    public final SettableFuture resultFuture = SettableFuture.create();
    public Spec workSpec = new Spec();
    public ListenableWorker worker;
    public Object result;

    public void onWorkFinished() {
    }

    /** Stands in for the WorkSpec. */
    public static class Spec {
        public String workerClassName;
    }
}
