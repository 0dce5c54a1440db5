// Stand-in for Crashlytics' report sender: flush, its report queue and the settings task, as
// app.bridge2.Dispatcher.then() uses them.
package app.resources;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public class ReportSender {
    public final ReportQueue reportQueue = new ReportQueue();
    public final TaskCompletionSource settingsTask = new TaskCompletionSource();

    public static void flush(ReportSender sender) {
    }

    /** Stands in for the crash report queue. */
    public static class ReportQueue {
        public void enqueue(Object reports, Executor executor) {
        }
    }
}
