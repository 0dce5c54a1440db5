package app.ui;

/**
 * Tap on an ImageButtonFullView.
 */
public interface OnImageButtonClickedListener {
    void onImageButtonClicked();
}
