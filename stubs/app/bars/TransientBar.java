// Stand-in name for Material's BaseTransientBottomBar (imported by app.callbacks.BackPressCallback).
package app.bars;

public class TransientBar {
}
