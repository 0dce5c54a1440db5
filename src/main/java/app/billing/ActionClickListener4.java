/*
 * Click handler for a MoreAppsFragment. Action 0 only closes the fragment. Any other action value
 * closes it and then opens the developer's store page, using the fragment's activity.
 */
package app.billing;

import android.content.Context;
import android.view.View;

public final class ActionClickListener4 implements View.OnClickListener {
    public final int action;
    public final MoreAppsFragment fragment;

    public ActionClickListener4(MoreAppsFragment moreAppsFragment, int i) {
        this.action = i;
        this.fragment = moreAppsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        MoreAppsFragment moreAppsFragment = this.fragment;
        switch (i) {
            case 0:
                moreAppsFragment.dismiss();
                return;
            default:
                moreAppsFragment.dismiss();
                // The fragment's context field is cast to Activity here, so it must hold an
                // Activity instance or the cast throws ClassCastException.
                Context context = moreAppsFragment.activity;
                app.dialogs.FlowUtil.openDeveloperStore((android.app.Activity) context);
                return;
        }
    }
}
