// Stand-in for Material's SnackbarManager (package-private in the library): its lock and
// isShownOrQueued, answered by the bar's public isShownOrQueued().
package app.barqueue;

public final class BarQueue {
    private static final BarQueue INSTANCE = new BarQueue();
    public final Object lock = new Object();

    public static BarQueue getInstance() {
        return INSTANCE;
    }

    public boolean isShownOrQueued(app.bars.BarCallback callback) {
        return callback.bar.isShownOrQueued();
    }
}
