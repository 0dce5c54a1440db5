// Stand-in for Firebase Auth's com.google.firebase.auth.GetTokenResult (Firebase is not served here).
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }
}
