// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth (Firebase is not served here).
// A local sign-in state per app: signInWithCredential() signs in the account the credential names,
// signOut() clears it. Nothing is checked against a server.
// b, c and d are the SDK's own listener lists under the names the merged library code in the project
// reads them by; the SDK keeps them private (no public getter), so they stay here.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> instances = new HashMap<>();

    @SuppressWarnings("rawtypes")
    public final CopyOnWriteArrayList b = new CopyOnWriteArrayList();
    @SuppressWarnings("rawtypes")
    public final CopyOnWriteArrayList c = new CopyOnWriteArrayList();
    @SuppressWarnings("rawtypes")
    public final CopyOnWriteArrayList d = new CopyOnWriteArrayList();
    private FirebaseUser currentUser;

    private final FirebaseApp app;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = instances.get(app.getName());
        if (auth == null) {
            auth = new FirebaseAuth(app);
            instances.put(app.getName(), auth);
        }
        return auth;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null || credential.getIdToken() == null) {
            return Tasks.forException(new IllegalArgumentException("stand-in: credential has no id token"));
        }
        currentUser = new FirebaseUser(credential.getIdToken(), credential.getEmail(), credential.getDisplayName(), credential.getPhotoUrl());
        return Tasks.forResult(new AuthResult(currentUser));
    }

    /** The current user's stand-in token; fails when nobody is signed in. */
    public Task<GetTokenResult> getAccessToken(boolean forceRefresh) {
        if (currentUser == null) return Tasks.forException(new IllegalStateException("stand-in: no signed-in user"));
        return Tasks.forResult(new GetTokenResult(currentUser.getUid()));
    }

    public void signOut() {
        currentUser = null;
    }
}
