// Stand-in for Firebase Auth's com.google.firebase.auth.AuthResult (Firebase is not served here).
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }
}
