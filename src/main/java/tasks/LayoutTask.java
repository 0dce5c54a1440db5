package tasks;

/**
 * Posted on a view right after requestLayout, so it runs once the pending layout pass has been
 * queued. It captures nothing; kind 2 (the main screen's large-screen resize) has no further
 * step of its own.
 */
public final class LayoutTask implements Runnable {
    public final int kind;

    public LayoutTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
