// Stand-in for AndroidX Loader's AsyncTaskLoader task slots (ActionRunnable kind 0); mTask, mCancellingTask, mAbandoned,
// mListener and executePendingTask are package-private in androidx.loader 1.0.0. The served 1.1.0, whose posted result
// Runnable is the shape merged here, makes the fields private.
package loader;

public class AsyncLoader {
    public Object cancellingTask;
    public Object runningTask;
    public boolean abandoned;
    public loadcallbacks.LoadCompleteListener listener;

    public void executePendingTask() {
    }
}
