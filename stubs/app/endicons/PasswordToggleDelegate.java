// Stand-in for Material's PasswordToggleEndIconDelegate (package-private), as the default branch of
// app.callbacks.ActivityClickListener uses it.
package app.endicons;

public class PasswordToggleDelegate {
    public android.widget.EditText textField;

    public void refreshState() {
    }
}
