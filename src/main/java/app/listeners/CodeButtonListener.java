/*
 * Drives a hidden code-entry panel on the intro screen. The first constructor (mode 0) makes a tap
 * counter: each click increments the activity's currentPage, and the tenth click resets it to 0,
 * shows the container and focuses the input. The second constructor (mode 1) submits the code: it
 * takes the typed text, clears and hides the panel, then queries Parse class "Noty" for rows whose
 * "type" contains "code" and passes the results, with the typed text, to CodeQueryCallback.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.parse.ParseQuery;
import com.torrenex.batterychargealarm.flow.activity.IntroActivity;

import java.util.ArrayList;

public final class CodeButtonListener implements View.OnClickListener {
    public final LinearLayout container;
    public final EditText input;
    public final IntroActivity activity;
    public final int mode;

    public CodeButtonListener(IntroActivity introActivity, LinearLayout linearLayout, EditText editText) {
        this.mode = 0;
        this.activity = introActivity;
        this.container = linearLayout;
        this.input = editText;
    }

    /**
     * Only the parameter order, EditText before LinearLayout, selects submit mode 1 instead of
     * counting mode 0.
     */
    public CodeButtonListener(IntroActivity introActivity, EditText editText, LinearLayout linearLayout) {
        this.mode = 1;
        this.activity = introActivity;
        this.input = editText;
        this.container = linearLayout;
    }

    @Override
    public final void onClick(View view) {
        IntroActivity introActivity = this.activity;
        EditText editText = this.input;

        switch (this.mode) {
            case 0:
                // The code input is revealed after ten taps
                int i = introActivity.currentPage + 1;
                introActivity.currentPage = i;
                // Taps 1 to 9 only count; the tenth resets the count, so the panel needs another
                // ten taps after it is hidden again.
                if (i >= 10) {
                    introActivity.currentPage = 0;
                    this.container.setVisibility(View.VISIBLE);
                    editText.requestFocus();
                    return;
                }
                return;

            default:
                // The text is read before setText("") clears the field, so the query still uses
                // what was typed.
                String obj = editText.getText().toString();
                editText.setText("");
                editText.clearFocus();
                this.container.setVisibility(View.GONE);
                // The list starts empty and the callback fills it with each returned row's
                // message.
                ArrayList arrayList = new ArrayList();
                ParseQuery query = ParseQuery.getQuery("Noty");
                query.whereContains("type", "code");
                query.findInBackground(new CodeQueryCallback(this, arrayList, obj));
        }
    }
}
