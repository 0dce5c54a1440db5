/*
 * Serves two roles chosen by kind: a BottomSheetCallback for sheets that ignores state changes and
 * slides, and a dialog dismiss listener that shows a toast through its owner for kind 0.
 */
package app.billing;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui.ColorUpdater;
import app.ui.CustomToast;

public final class DismissListener extends BottomSheetBehavior.BottomSheetCallback implements DialogInterface.OnDismissListener {

    public final Object owner;
    public final int kind;

    public DismissListener(final Object owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Sheet-state callback of the purchase sheets (kind 0 PurchaseDialogFragment, 1 PurchaseBottomSheet),
    // added by DialogShowListener; the sheets are kept by their own settings, so the states need no action.
    public DismissListener(final int kind) {
        this(null, kind);
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Kind 0 casts owner to ThemeSheetDialog, so that kind needs an owner of that type; an
        // instance built with the kind-only constructor has a null owner and would fail here.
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
