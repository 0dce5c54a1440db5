package app.battery;

import android.content.DialogInterface;

/**
 * Cancel listener by kind. Kind 1: ThemeSheetDialog's sheet; a cancel (back or outside tap) only
 * closes it, and its DismissListener does the rest.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final Object owner;
    public final int kind;

    public CancelListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
