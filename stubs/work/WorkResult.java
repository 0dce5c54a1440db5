// Stand-in for WorkManager's ListenableWorker.Result as used by the WorkManager code merged into
// app.runnable.ActionRunnable (library code no job reaches).
package work;

public class WorkResult {
}
