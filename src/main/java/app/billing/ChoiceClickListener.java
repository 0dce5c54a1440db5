/*
 * Click handler for LoadingDialog's buttons: choice 0 dismisses with killOnDismiss TRUE, 1
 * dismisses with it FALSE, and any other value calls AppUtils.rateApp on the owner's activity.
 */
package app.billing;

import android.view.View;

import app.dialogs.AppUtils;

public final class ChoiceClickListener implements View.OnClickListener {

    public final int choice;

    public final LoadingDialog owner;

    public ChoiceClickListener(LoadingDialog owner, int choice) {
        this.choice = choice;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (choice) {
            case 0 -> {
                // Set before dismiss() because LoadingDialog.onDismiss reads it.
                owner.killOnDismiss = Boolean.TRUE;
                owner.dismiss();
            }
            case 1 -> {
                owner.killOnDismiss = Boolean.FALSE;
                owner.dismiss();
            }
            default -> AppUtils.rateApp(owner.activity);
        }
    }

}
