/*
 * Routes a click in the consent sheet by a fixed action type. Type 0 opens the privacy options
 * form of the given ConsentBottomSheet on its activity, with a ConsentAction of type 0 as the
 * completion listener. When there is no form or the activity is finishing, it shows a failure
 * toast instead. The sheet's form, activity and context are read when the click happens, not when
 * the listener is built.
 */
package app.billing;

import android.view.View;

import com.torrenex.batterychargealarm.R;

import app.ui.CustomToast;

// Listener for handling click actions in the dialog.
public final class ActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final ConsentBottomSheet consentBottomSheet;

    // Constructor to initialize the listener with the dialog and method type.
    public ActionClickListener(ConsentBottomSheet consentBottomSheet, int methodType) {
        this.actionType = methodType;
        this.consentBottomSheet = consentBottomSheet;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            // Only 0 has its own branch; any other value, negative ones included, reaches default
            // and closes the sheet.
            case 0:
                // Show privacy options form if available.
                if (consentBottomSheet.consentForm != null && !consentBottomSheet.activity.isFinishing()) {
                    consentBottomSheet.consentForm.show(
                            consentBottomSheet.activity,
                            new ConsentAction(consentBottomSheet, 0));
                } else {
                    CustomToast.showToast(
                            false,
                            consentBottomSheet.context,
                            consentBottomSheet.getString(R.string.privacy_show_failed),
                            0,
                            3);
                }
                break;
            default:
                // Close the dialog.
                consentBottomSheet.closeSheet();
                break;
        }
    }
}
