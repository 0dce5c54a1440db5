package app.ui;

/**
 * Tap on an ImageButtonFullView. An implementer defines it as onImageButtonClicked or, for the
 * colour buttons, as openColorPicker; both names are the same tap.
 */
public interface OnImageButtonClickedListener {
    default void onImageButtonClicked() {
        openColorPicker();
    }

    default void openColorPicker() {
    }
}
