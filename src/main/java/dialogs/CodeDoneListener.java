package dialogs;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * "Done" icon of the intro's hidden code row (kind 3). It ends the typing: with showKeyboard false
 * it takes the focus off the code field and closes the soft keyboard, leaving the typed code and
 * the row as they are.
 */
public final class CodeDoneListener implements View.OnClickListener {
    public final int kind;
    public final EditText field;
    public final LinearLayout container;
    public final boolean showKeyboard;

    public CodeDoneListener(int kind, EditText field, LinearLayout container, boolean showKeyboard) {
        this.kind = kind;
        this.field = field;
        this.container = container;
        this.showKeyboard = showKeyboard;
    }

    @Override
    public final void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (showKeyboard) {
            field.requestFocus();
            imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        } else {
            field.clearFocus();
            imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
        }
    }
}
