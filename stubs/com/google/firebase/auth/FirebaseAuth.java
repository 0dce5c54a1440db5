// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth (Firebase is not served here).
// A local sign-in state per app: signInWithCredential() signs in the account the credential names,
// signOut() clears it. Nothing is checked against a server.
// b, c, d and f are the SDK's own fields under the names the merged library code in the project
// reads them by: b/c/d the listener lists, f the current user (the app reads it via getCurrentUser()).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> instances = new HashMap<>();

    public final List<Object> b = new CopyOnWriteArrayList<>();
    public final List<Object> c = new CopyOnWriteArrayList<>();
    public final List<Object> d = new CopyOnWriteArrayList<>();
    public FirebaseUser f;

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

    public FirebaseApp getApp() {
        return app;
    }

    public FirebaseUser getCurrentUser() {
        return f;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null || credential.getIdToken() == null) {
            return Tasks.forException(new IllegalArgumentException("stand-in: credential has no id token"));
        }
        f = new FirebaseUser(credential.getIdToken(), credential.getEmail(), credential.getDisplayName(), credential.getPhotoUrl());
        return Tasks.forResult(new AuthResult(f));
    }

    public void signOut() {
        f = null;
    }
}
