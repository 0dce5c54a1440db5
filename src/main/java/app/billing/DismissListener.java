package app.billing;

import android.content.DialogInterface;

import app.ui.ColorUpdater;
import app.ui.CustomToast;

/**
 * Shared by different owners, so kind decides how owner is cast. Kind 0 needs a ThemeSheetDialog
 * and any other kind a ColorUpdater; a wrong pairing throws ClassCastException.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {

    public final Object owner;
    public final int kind;

    public DismissListener(final Object owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            default:
                ((ColorUpdater) owner).getClass();
                break;
            case 0:
                final ThemeSheetDialog themeSheetDialog = ((ThemeSheetDialog) owner);
                CustomToast.showToast(false, themeSheetDialog.context, "SetOnDismissListener", 1, 2);
                break;
        }
    }
}
