package app.settings.listeners;

/*
 * Holds a reference to the alert settings fragment.
 */
public final class ScreenHolder {
    /**
     * The fragment that is kept for later use.
     */
    public final AlertSettingsFragment screen;

    public ScreenHolder(AlertSettingsFragment screen) {
        this.screen = screen;
    }
}
