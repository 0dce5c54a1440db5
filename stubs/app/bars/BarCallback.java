// Stand-in for Material's SnackbarManager.Callback of a bar (package-private in the library), as
// app.callbacks.BackPressCallback asks the queue about it.
package app.bars;

public final class BarCallback {
    public final com.google.android.material.snackbar.BaseTransientBottomBar bar;

    public BarCallback(com.google.android.material.snackbar.BaseTransientBottomBar bar) {
        this.bar = bar;
    }
}
