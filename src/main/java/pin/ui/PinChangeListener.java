package pin.ui;

/**
 * Listener a PinView calls on every key entered. PinActivity passes MultiTypeHandler(18);
 * PinTextWatcher reads its target and vibrates itself, so the interface declares no method.
 */
public interface PinChangeListener {
}
