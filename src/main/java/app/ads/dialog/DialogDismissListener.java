/*
 * Resets the controller when its dialog closes: clears dialogDismissed and calls
 * controlProgress(1), undoing what the show listener set.
 */
package app.ads.dialog;

import android.content.DialogInterface;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final InterstitialAdController host;
    public final ConstraintLayout layout;
    public DialogDismissListener(InterstitialAdController host, ConstraintLayout layout) {
        this.host = host;
        this.layout = layout;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        host.dialogDismissed = false;
        host.controlProgress(1);
        // Views are removed and the dialog dropped only when dismissing was set; otherwise the
        // dialog and layout stay referenced.
        if (host.dismissing) {
            layout.removeAllViewsInLayout();
            host.dialog = null;
            host.dismissing = false;
        }
    }
}
