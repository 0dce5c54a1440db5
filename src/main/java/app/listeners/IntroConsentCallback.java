package app.listeners;

import com.google.android.gms.internal.consent_sdk.zza;
import com.torrenex.batterychargealarm.flow.activity.IntroActivity;

public final class IntroConsentCallback implements consent.ConsentCallback, consent.ConsentInfoUpdateCallback,
        consent.ConsentStatusCallback, consent.ConsentUpdateFailureCallback {
    public final IntroActivity activity;

    public IntroConsentCallback(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    @Override
    public void onConsentFormLoadFailure(consent.ConsentFormError consentFormError) {
        int i = IntroActivity.DEFAULT_FLAG;
        IntroActivity introActivity = this.activity;
        introActivity.getClass();
        IntroConsentCallback introConsentCallback = new IntroConsentCallback(introActivity);
        IntroConsentCallback introConsentCallback2 = new IntroConsentCallback(introActivity);
        zza.zza(introActivity).zzc().zzb(introConsentCallback, introConsentCallback2);
    }

    @Override
    public void onConsentFormLoadSuccess(consent.ConsentForm consentForm) {
        IntroActivity introActivity = this.activity;
        if (introActivity.consentInformation.getConsentStatus() == 2 ||
                introActivity.consentInformation.getConsentStatus() == 0) {
            introActivity.consentForm = consentForm;
            introActivity.formLoaded = true;
        } else {
            introActivity.formLoaded = false;
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(consent.ConsentFormError consentFormError) {
        this.activity.prefs.setConsentStatus(-1);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        IntroActivity introActivity = this.activity;
        if (introActivity.consentInformation.isConsentFormAvailable()) {
            IntroConsentCallback introConsentCallback = new IntroConsentCallback(introActivity);
            IntroConsentCallback introConsentCallback2 = new IntroConsentCallback(introActivity);
            zza.zza(introActivity).zzc().zzb(introConsentCallback, introConsentCallback2);
        }
    }
}
