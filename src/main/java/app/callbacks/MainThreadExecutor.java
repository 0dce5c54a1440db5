/*
 * Executor that hands every command to a Handler through post, so commands run later on that
 * handler's looper thread and never inline, even when execute is called on that thread already.
 * The int constructor binds the main looper whatever the mode; the Handler constructor uses the
 * given handler.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final Handler handler;
    public final int mode;


    public MainThreadExecutor(int mode) {
        this.mode = mode;
        switch (mode) {
            case 2:
                this.handler = new Handler(Looper.getMainLooper());
                break;
            case 3:
                this.handler = new Handler(Looper.getMainLooper());
                break;
            default:
                this.handler = new Handler(Looper.getMainLooper());
                break;
        }
    }
    public MainThreadExecutor(Handler handler) {
        this.mode = 1;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // All four branches do the same post; its boolean result is ignored, so a command posted
        // to a quitting looper is dropped without notice.
        switch (mode) {
            case 0:
                handler.post(command);
                return;
            case 1:
                handler.post(command);
                return;
            case 2:
                handler.post(command);
                return;
            default:
                handler.post(command);
                return;
        }
    }
}
