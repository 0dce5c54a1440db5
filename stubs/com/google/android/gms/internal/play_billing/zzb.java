// Stand-in for the Play Billing library's internal helper com.google.android.gms.internal.play_billing.zzb
// (BillingHelper; the library is not served here). Only the members the merged library code in the
// project calls: log a warning, and read a BillingResult out of a result Intent.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import com.android.billingclient.api.BillingResult;
import android.os.Bundle;
import android.util.Log;


public final class zzb {
    private zzb() {}

    /** Logs a warning. */
    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    /** Logs a warning with its cause. */
    /** The BillingResult carried by a billing result Intent (RESPONSE_CODE, DEBUG_MESSAGE). */
    public static BillingResult zze(Intent intent, String tag) {
        if (intent == null) {
            zzk(tag, "Got null intent!");
            return BillingResult.newBuilder().setResponseCode(6).setDebugMessage("An internal error occurred.").build();
        }
        Bundle extras = intent.getExtras();
        int code = extras == null ? 6 : extras.getInt("RESPONSE_CODE", 6);
        String message = extras == null ? "" : String.valueOf(extras.getString("DEBUG_MESSAGE", ""));
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}
