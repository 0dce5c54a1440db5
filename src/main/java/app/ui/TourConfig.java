package app.ui;

/**
 * The tour's settings as ActionRunnable kind 16 builds them; the Popup* listeners read them as
 * the PopupState they are.
 */
public final class TourConfig extends PopupState {
}
