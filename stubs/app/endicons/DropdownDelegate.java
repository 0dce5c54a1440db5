// Stand-in for Material's DropdownMenuEndIconDelegate (package-private), as app.callbacks.ActivityClickListener
// kind 9 calls it.
package app.endicons;

public class DropdownDelegate {
    public void handleClick() {
    }
}
