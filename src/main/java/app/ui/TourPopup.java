package app.ui;

/**
 * The tour popup as ActionRunnable kind 16 builds it; the Popup* listeners drive it as the
 * DismissListener it is.
 */
public final class TourPopup extends DismissListener {
}
