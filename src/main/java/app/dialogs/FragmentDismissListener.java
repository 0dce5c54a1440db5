/*
 * Handles a dialog closing, with the branch chosen by the kind given at construction: 0 calls back
 * the held main activity and may clear FlowUtil.adHelper, and 1 relabels the purchase sheet's
 * login button from the current Firebase user and may clear FlowUtil.config. Each static field is
 * cleared only when the fragment count for its tag is at most one.
 */
package app.dialogs;

import com.torrenex.batterychargealarm.R;
import app.callbacks.MainActivityHolder;

import app.billing.AdsTaskListener;
import app.billing.PurchaseBottomSheet;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.firebase.auth.FirebaseAuth;

public final class FragmentDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;

    public final Activity activity;

    public FragmentDismissListener(final Activity activity, int k) {
        this.kind = k;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        // Kinds other than 0 and 1 fall to the default branch, so any unknown value is handled
        // like the theme fragment.
        switch (this.kind) {
            case 0: // notyFragment
                MainActivityHolder aH = FlowUtil.adHelper;
                if (aH != null) {
                    aH.activity.onNotificationDialogDismissed();
                }
                // A count of 2 or more returns here and leaves adHelper set; a count of 1 or 0
                // clears it.
                if (FlowUtil.countFragmentsNamed(this.activity, "notyFragment") > 1) {
                    return;
                }
                FlowUtil.adHelper = null;
                return;
            case 1: // loginFragment
                AdsTaskListener l = FlowUtil.config;

                if (l != null) {
                    PurchaseBottomSheet bs = l.owner;
                    // the field holds the signed-in user, or null when signed out
                    bs.mAuth = FirebaseAuth.getInstance().getCurrentUser();
                    if (bs.mAuth == null) {
                        bs.loginButton.setText(bs.getString(R.string.login_btn_text_signin));
                    } else {
                        bs.loginButton.setText(bs.getString(R.string.login_btn_text_signout));
                    }
                }

                // Same rule as for adHelper: config is cleared only when the count is 0 or 1.
                if (FlowUtil.countFragmentsNamed(this.activity, "loginFragment") > 1) {
                    return;
                }
                FlowUtil.config = null;

                return;
            default: // appThemeFragment
                FlowUtil.countFragmentsNamed(this.activity, "appThemeFragment");
        }
    }
}
