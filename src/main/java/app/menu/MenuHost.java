package app.menu;

/**
 * The tour's start listener. payload is the ActionRunnable that built the tour; the skip button
 * (PopupClickListener) reads its MainActivity from it to finish the demo.
 */
public final class MenuHost {
    public final Object payload;
    public final int kind;

    public MenuHost(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    /**
     * Called once the tour popup is on screen (tasks.DispatchRunnable kind 14).
     */
    public void onStart() {
    }
}
