package app.ui;

/**
 * Touch listener a compound view accepts through setOnViewTouched; the views ignore it.
 */
public interface ViewTouchListener {
}
