// Stand-in for a library kind-switch runnable (an R8-merged lambda class) posted by app.bridge2.Dispatcher.postTask
// (Firebase Realtime Database websocket code, not served).
package app.executor;

public class WorkerRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public WorkerRunnable(int kind, Object target, Object payload, boolean swapped) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
    }
}
