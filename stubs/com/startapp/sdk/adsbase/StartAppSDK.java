// Stand-in for StartApp's com.startapp.sdk.adsbase.StartAppSDK (the SDK is not served here).
// It contacts nothing; consent is kept in a local SharedPreferences file, as getExtras() exposes it.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.content.SharedPreferences;

public final class StartAppSDK {
    private static boolean testAdsEnabled;

    private StartAppSDK() {}

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }

    public static void setTestAdsEnabled(boolean enabled) {
        testAdsEnabled = enabled;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        getExtras(context).edit()
                .putBoolean("consent_" + consentType, enabled)
                .putLong("consent_" + consentType + "_time", timestamp)
                .apply();
    }

    public static SharedPreferences getExtras(Context context) {
        return context.getSharedPreferences("com.startapp.sdk.extraData", Context.MODE_PRIVATE);
    }
}
