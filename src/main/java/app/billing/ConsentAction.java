/*
 * Runs when a UMP consent form is dismissed, and kind chooses the follow-up: 1 stores status 3 in
 * the sheet's preferences and reloads the form, 0 only reloads, and anything else calls
 * IntroActivity.checkConsentStatus.
 */
package app.billing;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.torrenex.batterychargealarm.flow.activity.IntroActivity;

public final class ConsentAction implements ConsentForm.OnConsentFormDismissedListener {

    public final int kind;
    public final Object target;

    public ConsentAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        switch (kind) {
            case 1 -> {
                // target must match kind: a ConsentBottomSheet for 0 and 1, an IntroActivity
                // otherwise.
                ConsentBottomSheet owner = (ConsentBottomSheet) target;
                owner.preferences.setConsentStatus(3);
                owner.loadConsentForm();
            }
            case 0 -> ((ConsentBottomSheet) target).loadConsentForm();
            default -> ((IntroActivity) target).checkConsentStatus();
        }
    }

}
