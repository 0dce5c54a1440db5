// Stand-in for WorkManager 2.9's Worker.getForegroundInfo() (not in the served 2.7.1), used by
// ActionRunnable kind 23.
package worker;

public abstract class Worker {
    public abstract androidx.work.ForegroundInfo getForegroundInfo();
}
