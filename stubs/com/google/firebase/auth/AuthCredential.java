// Stand-in for Firebase Auth's com.google.firebase.auth.AuthCredential (Firebase is not served here).
// The stand-in credential carries the Google account it came from, so a local sign-in can name the user.
package com.google.firebase.auth;

import android.net.Uri;

public class AuthCredential {
    private final String idToken;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    AuthCredential(String idToken, String email, String displayName, Uri photoUrl) {
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    String getIdToken() { return idToken; }

    String getEmail() { return email; }

    String getDisplayName() { return displayName; }

    Uri getPhotoUrl() { return photoUrl; }
}
