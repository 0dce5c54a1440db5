/*
 * Handles a click in the permission help dialog. Action 0 dismisses the dialog and finishes the
 * owning activity together with the activities below it in the same task. Any other action opens
 * the billing fragment through FlowUtil.
 */
package app.billing;

import android.view.View;

import app.dialogs.FlowUtil;

public final class ActionClickListener3 implements View.OnClickListener{
    private final int action;
    private final PermissionHelpDialog owner;

    public ActionClickListener3(PermissionHelpDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                owner.dismiss();
                owner.activity.finishAffinity();
                break;

            default:
                FlowUtil.showFragment(owner.activity, "billingFragment");
                break;
        }
    }
}
