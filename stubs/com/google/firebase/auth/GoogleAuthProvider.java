// Stand-in for Firebase Auth's com.google.firebase.auth.GoogleAuthProvider (Firebase is not served here).
// The stand-in id token is "<email>" style text made by the stand-in Google sign-in; it also names the account.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GoogleAuthProvider {

    private GoogleAuthProvider() {}

    public static AuthCredential getCredential(String idToken, String accessToken) {
        GoogleSignInAccount account = GoogleSignInAccount.forIdToken(idToken);
        if (account != null) {
            return new AuthCredential(idToken, account.getEmail(), account.getDisplayName(), account.getPhotoUrl());
        }
        return new AuthCredential(idToken, null, null, null);
    }
}
