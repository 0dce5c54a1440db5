/*
 * Handles the two snackbar actions of the purchase dialog. Code 0 dismisses the snackbar, sets the
 * stored ads-free, product and VIP flags to false, stores the previous day's number as
 * BillCheckDay and opens the loading dialog. Any other code dismisses it, starts the app's launch
 * activity as a fresh task, finishes the current activity and ends the process.
 */
package app.billing;

import com.google.android.material.snackbar.Snackbar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.Calendar;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import app.ui.CustomToast;

public final class RestoreClickListener implements View.OnClickListener {
    public final PurchaseDialogFragment owner;
    public final Snackbar snackbar;
    public final int action;

    public RestoreClickListener(PurchaseDialogFragment purchaseDialogFragment, Snackbar snackbar, int n) {
        this.action = n;
        this.owner = purchaseDialogFragment;
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                PurchaseDialogFragment purchaseDialogFragment = this.owner;
                this.snackbar.dismiss();
                try {
                    // Builds a restart-task intent from the launcher component; if the package has
                    // no launch intent, the resulting exception takes the error-toast path.
                    Intent intent = Intent.makeRestartActivityTask(purchaseDialogFragment.context.getPackageManager().getLaunchIntentForPackage(purchaseDialogFragment.context.getPackageName()).getComponent());
                    purchaseDialogFragment.context.startActivity(intent);
                    Context context = purchaseDialogFragment.context;
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                    // The process is ended right after the new task is started and the current
                    // activity is finished.
                    Runtime.getRuntime().exit(0);
                    return;
                }
                catch (Exception exception) {
                    CustomToast.showToast(true, purchaseDialogFragment.context, purchaseDialogFragment.getString(2131952306), 0, 4);
                    return;
                }
            }
            // Empty case: code 0 leaves the switch and runs the reset below.
            case 0: 
        }
        PurchaseDialogFragment purchaseDialogFragment = this.owner;
        this.snackbar.dismiss();
        SettingsPrefs prefs = purchaseDialogFragment.loadingDialog;
        Boolean bl = Boolean.FALSE;
        prefs.setAdsFree(bl);
        purchaseDialogFragment.loadingDialog.setAdsProduct(bl);
        purchaseDialogFragment.loadingDialog.setAdsVip(bl);
        Calendar calendar = Calendar.getInstance();
        // Steps the day-of-month field back by one, rolling into the previous month; for example,
        // on the 1st after a 31-day month the stored number is 31.
        calendar.add(5, -1);
        int n = calendar.get(5);
        app.concurrent.PrefsHelper.putInt(purchaseDialogFragment.loadingDialog.prefs, "BillCheckDay", n);
        FlowUtil.showLoadingDialog(purchaseDialogFragment.activity);
    }
}
