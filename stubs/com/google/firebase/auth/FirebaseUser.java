// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseUser (Firebase is not served here).
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Holds the signed-in user; its uid is the sign-in credential's id token, not an id that Firebase
 * assigns.
 */
public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    FirebaseUser(String uid, String email, String displayName, Uri photoUrl) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getUid() { return uid; }

    public String getEmail() { return email; }

    public String getDisplayName() { return displayName; }

    public Uri getPhotoUrl() { return photoUrl; }
}
