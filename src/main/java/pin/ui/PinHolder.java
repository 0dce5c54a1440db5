package pin.ui;

/**
 * Listener a PinView calls when a full PIN is entered. PinActivity passes AppComponentAdapter(19);
 * PinEditorActionListener and PinTextWatcher read its target and run the PIN state machine themselves,
 * so the interface declares no method.
 */
public interface PinHolder {
}
