// Stand-in for Material's ClearTextEndIconDelegate (package-private in the library), as the clear-text
// branch of app.callbacks.ActivityClickListener (kind 8) uses it.
package app.endicons;

public class ClearTextDelegate {
    public android.widget.EditText editText;

    public void refreshState() {
    }
}
