// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInAccount (the Sign-In SDK is not served here).
// A local account; its stand-in id token is a local key that GoogleAuthProvider maps back to it.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class GoogleSignInAccount {
    private static final Map<String, GoogleSignInAccount> byIdToken = new HashMap<>();

    private final String idToken;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    GoogleSignInAccount(String email, String displayName, Uri photoUrl) {
        this.idToken = "stand-in-id-token:" + email;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        synchronized (byIdToken) {
            byIdToken.put(idToken, this);
        }
    }

    /** The stand-in account a stand-in id token was made for, or null. */
    public static GoogleSignInAccount forIdToken(String idToken) {
        synchronized (byIdToken) {
            return byIdToken.get(idToken);
        }
    }

    public String getIdToken() { return idToken; }

    public String getEmail() { return email; }

    public String getDisplayName() { return displayName; }

    public Uri getPhotoUrl() { return photoUrl; }
}
