// Stand-in name for AndroidX's OnBackPressedCallback as app.callbacks.BackPressCallback extends it.
package app.backpress;

public abstract class BackHandler extends androidx.activity.OnBackPressedCallback {
    public BackHandler(boolean enabled) {
        super(enabled);
    }
}
