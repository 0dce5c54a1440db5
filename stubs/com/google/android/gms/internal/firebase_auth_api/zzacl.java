// Stand-in for Firebase Auth's internal helper that reports a sign-in link failure
// (GenericIdpActivity), called by a library branch of app.bridge2.Dispatcher.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzacl {
    public static void zzb(android.content.Context context, String applicationId) {
    }
}
