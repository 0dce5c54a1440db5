package app.billing;

import androidx.activity.OnBackPressedCallback;

/**
 * Back callback of the non-cancelable sheets, by kind: 0 PermissionHelpDialog, 1 RatingDialogFragment,
 * 2 LoadingDialog, 3 AnimationDialog. While enabled it takes the back press, so the sheet stays up
 * and closes only through its own buttons.
 */
public final class SheetBackPressCallback extends OnBackPressedCallback {
    public final int kind;

    public SheetBackPressCallback(boolean enabled, int kind) {
        super(enabled);
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
