// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInClient (the Sign-In SDK is not served here).
// signOut() forgets the last account.
// c() is the SDK's own sign-in-mode getter, read by the project's inlined copy of getSignInIntent():
// mode 4 there means "build the plain sign-in Intent". The SDK keeps that getter private (no public equivalent).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.context = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
        this.options = options;
    }

    public Context getApplicationContext() { return context; }

    public GoogleSignInOptions getApiOptions() { return options; }

    public int c() { return 4; }

    public Task<Void> signOut() {
        GoogleSignIn.forget(context);
        return Tasks.forResult(null);
    }
}
