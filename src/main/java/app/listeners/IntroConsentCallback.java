/*
 * Receives the results of the consent info update and the consent form load for IntroActivity. A
 * successful update loads the form when one is available, using fresh instances as listeners; a
 * failed update stores consent status -1. A loaded form is kept on the activity, with formLoaded
 * set, only while the consent status is required (2) or unknown (0). A failed form load retries
 * once through a new pair of callbacks whose failure listener has reloadAttempted set, so a second
 * failure ends the chain.
 */
package app.listeners;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.torrenex.batterychargealarm.flow.activity.IntroActivity;

public final class IntroConsentCallback implements UserMessagingPlatform.OnConsentFormLoadFailureListener, ConsentInformation.OnConsentInfoUpdateSuccessListener,
        UserMessagingPlatform.OnConsentFormLoadSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final IntroActivity activity;
    /**
     * Set only on the failure listener of a retry, so at most one reload follows a first failure.
     */
    private boolean reloadAttempted;

    public IntroConsentCallback(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    @Override
    public void onConsentFormLoadFailure(FormError consentFormError) {
        if (this.reloadAttempted) {
            return;
        }
        int i = IntroActivity.DEFAULT_FLAG;
        IntroActivity introActivity = this.activity;
        introActivity.getClass();
        // The success listener of the retry is an ordinary instance; only the failure listener
        // carries the flag.
        IntroConsentCallback introConsentCallback = new IntroConsentCallback(introActivity);
        IntroConsentCallback introConsentCallback2 = new IntroConsentCallback(introActivity);
        introConsentCallback2.reloadAttempted = true;
        UserMessagingPlatform.loadConsentForm(introActivity, introConsentCallback, introConsentCallback2);
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        IntroActivity introActivity = this.activity;
        // For any other status, such as not required or obtained, the form is dropped and
        // formLoaded cleared, so the start button proceeds without showing it.
        if (introActivity.consentInformation.getConsentStatus() == 2 ||
                introActivity.consentInformation.getConsentStatus() == 0) {
            introActivity.consentForm = consentForm;
            introActivity.formLoaded = true;
        } else {
            introActivity.formLoaded = false;
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError consentFormError) {
        this.activity.prefs.setConsentStatus(-1);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        IntroActivity introActivity = this.activity;
        // When no form is available, nothing is loaded and formLoaded keeps its earlier value.
        if (introActivity.consentInformation.isConsentFormAvailable()) {
            // Both listeners start with reloadAttempted false, which allows one retry if this load
            // fails.
            IntroConsentCallback introConsentCallback = new IntroConsentCallback(introActivity);
            IntroConsentCallback introConsentCallback2 = new IntroConsentCallback(introActivity);
            UserMessagingPlatform.loadConsentForm(introActivity, introConsentCallback, introConsentCallback2);
        }
    }
}
