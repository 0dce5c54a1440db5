package app.ui;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The ColorUpdaters (loading dialogs) alive per activity; guarded by this class's lock. Each
 * ColorUpdater adds itself when built and removes itself when it is dismissed.
 */
public final class ColorUpdaterRegistry {
    public static final Map updaters = new WeakHashMap();

    private ColorUpdaterRegistry() {
    }
}
