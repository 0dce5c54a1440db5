package app.ui;

/**
 * Tap on one of the ExpandFabView's mini FABs; index is 1 to 4.
 */
public interface OnClickFabListener {
    void onFabClicked(int index);
}
