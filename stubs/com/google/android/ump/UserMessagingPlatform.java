// Stand-in for Google UMP's com.google.android.ump.UserMessagingPlatform (the consent SDK is not served here).
// Consent lives in a local SharedPreferences file; the form shows nothing (see ConsentForm).
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Answers with a stand-in form on the main thread. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        ConsentInformation information = getConsentInformation(context);
        new Handler(Looper.getMainLooper()).post(() -> successListener.onConsentFormLoadSuccess(new ConsentForm(information)));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
