// Stand-in for WorkManager's WorkerWrapper (package-private members): its result future, spec,
// worker and result, as ActionRunnable kinds 26 and 27 use them.
package worker;

import androidx.work.ListenableWorker;

public class WorkerRunner {
    public static final String TAG = "WorkerWrapper";
    public final futures.SettableResultFuture resultFuture = new futures.SettableResultFuture();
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
