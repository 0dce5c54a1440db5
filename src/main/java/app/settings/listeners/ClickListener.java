/*
 * Dismisses the given Snackbar on click; both kind branches do the same thing, so kind does not
 * change behavior.
 */
package app.settings.listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    /**
     * Any int is accepted; case 0 and the default branch are identical.
     */
    public final int kind;
    public final com.google.android.material.snackbar.Snackbar target;

    public ClickListener(com.google.android.material.snackbar.Snackbar bar, int i) {
        this.kind = i;
        this.target = bar;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                this.target.dismiss();
                return;
            default:
                this.target.dismiss();
                return;
        }
    }
}
