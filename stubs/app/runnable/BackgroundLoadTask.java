// Stand-in for AndroidX Loader's AsyncTaskLoader.LoadTask (package-private in loader 1.0.0 and the served 1.1.0):
// ActionRunnable kind 0 delivers its result.
package app.runnable;

import java.util.concurrent.atomic.AtomicBoolean;

public class BackgroundLoadTask {
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public loader.AsyncLoader loader;
    public int status;
}
