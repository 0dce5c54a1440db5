/*
 * Raises the dim behind a NotificationSheet's dialog to 0.75 when it is shown, but only when the
 * dialog has a window and the theme mode is not 0.
 */
package app.billing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.WindowManager;

import app.dialogs.ThemeUtil;

public final class DialogDimListener implements DialogInterface.OnShowListener {
    public final NotificationSheet owner;

    public DialogDimListener(final NotificationSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        final NotificationSheet owner = this.owner;
        final Dialog dialog = owner.dialog;
        // Reads the owner's dialog field rather than the passed interface, so that field must be
        // set before the dialog is shown.
        if (dialog != null && dialog.getWindow() != null && ThemeUtil.getThemeMode(owner.context) != 0) {
            final WindowManager.LayoutParams attributes = owner.dialog.getWindow().getAttributes();
            attributes.dimAmount = 0.75f;
            owner.dialog.getWindow().setAttributes(attributes);
        }
    }
}
