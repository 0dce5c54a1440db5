/*
 * Receives the UMP callbacks that ConsentBottomSheet starts for the consent info update and for
 * each form load. After an update success it loads the form when one is available; otherwise it
 * shows the failure text, stops the progress bar and lets the sheet be cancelled. After an update
 * failure it shows the error state. A loaded form is shown while the status still requires it, and
 * a failed load starts another.
 */
package app.billing;

import android.view.View;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.torrenex.batterychargealarm.R;

public final class ConsentListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener, ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final ConsentBottomSheet owner;

    public ConsentListener(ConsentBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onConsentFormLoadFailure(FormError consentError) {
        owner.loadConsentForm();
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        // Read after the load from the same ConsentInformation the sheet updated.
        owner.consentStatus = owner.consentInfo.getConsentStatus();
        // status 2 and 0 mean the form still has to be shown
        owner.formAvailable = (
                (owner.consentStatus == 2)
                        || (owner.consentStatus == 0)
        );
        if (owner.formAvailable) {
            owner.titleText.setText(owner.requireActivity().getString(R.string.view_message));
            owner.consentForm = consentForm;
        }
        // The form was stored just above, so the else branch is reached only when the loaded form
        // itself is null.
        if (owner.formAvailable) {
            if (owner.consentForm != null) {
                owner.hintText.setText(owner.requireActivity().getString(R.string.build_rules));
                // ConsentAction kind 1 stores status 3 on dismissal and calls loadConsentForm,
                // which brings the next load result back here.
                owner.consentForm.show(owner.activity, new ConsentAction(owner, 1));
            } else {
                owner.hintText.setText(owner.requireActivity().getString(R.string.complete_setup));
            }
        } else if (owner.consentStatus == 3) {
            owner.titleText.setText(owner.requireActivity().getString(R.string.amp_consent));
            owner.consentForm = consentForm;
            owner.playStatusAnimation("suc");
            owner.hintText.setText(owner.requireActivity().getString(R.string.consent_got));
            owner.actionButton.setVisibility(View.VISIBLE);
        } else {
            // Any other status, such as 1, gets only the failure hint.
            owner.hintText.setText(owner.requireActivity().getString(R.string.fail_state));
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError consentError) {
        owner.playStatusAnimation("err");
        owner.titleText.setText(owner.requireActivity().getString(R.string.update_fail));
        owner.preferences.setConsentStatus(-1);
        owner.hintText.setText(owner.requireActivity().getString(R.string.desc_error));
        // Detail is hidden and the close button revealed so the user can leave after the error.
        owner.detailText.setVisibility(View.INVISIBLE);
        owner.closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        owner.playStatusAnimation("un");
        if (owner.consentInfo.isConsentFormAvailable()) {
            owner.loadConsentForm();
        } else {
            owner.titleText.setText(owner.requireActivity().getString(R.string.fail_title));
            owner.formAvailable = false;
            owner.hintText.setText(owner.requireActivity().getString(R.string.fail_state));
            if (owner.progressAnimator != null && owner.progressAnimator.isRunning()) {
                // Jumping to the full duration sets the bar to 100; listeners are removed only
                // after cancel(), so they still receive its cancel and end callbacks.
                owner.progressAnimator.setCurrentPlayTime(owner.progressAnimator.getDuration());
                owner.progressAnimator.cancel();
                owner.progressAnimator.end();
                owner.progressAnimator.removeAllListeners();
            }
            owner.setDialogCancelable(true);
        }
    }

}
