package callback;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.torrenex.batterychargealarm.activity.SettingsActivity;

import helper.ConsentHelper;

/**
 * Consent steps of the legacy SettingsActivity banner: once the consent information is updated,
 * the consent form is loaded and shown; when consent is obtained the banner is loaded.
 */
public final class ConsentListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SettingsActivity activity;
    public final ConsentHelper helper;

    public ConsentListener(SettingsActivity activity, ConsentHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadConsentForm(activity, this::showForm, this::onFormError);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        formError.getErrorCode();
    }

    public void showForm(ConsentForm form) {
        form.show(activity, formError -> {
            if (helper.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                activity.loadAds();
            }
        });
    }

    public void onFormError(FormError formError) {
        formError.getErrorCode();
    }
}
