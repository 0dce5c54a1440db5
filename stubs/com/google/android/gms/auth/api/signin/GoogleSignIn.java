// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignIn (the Sign-In SDK is not served here).
// The signed-in account is the one the stand-in SignInHubActivity returned last, kept in memory.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    static synchronized void remember(GoogleSignInAccount account) {
        lastSignedInAccount = account;
    }

    static synchronized void forget(Context context) {
        lastSignedInAccount = null;
    }

    /** The account in a sign-in result Intent; fails with status 12501 (cancelled) when there is none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(SignInHubActivity.EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(12501)));
        }
        String name = data.getStringExtra(SignInHubActivity.EXTRA_NAME);
        String photo = data.getStringExtra(SignInHubActivity.EXTRA_PHOTO);
        GoogleSignInAccount account = new GoogleSignInAccount(email, name, photo == null ? null : android.net.Uri.parse(photo));
        remember(account);
        return Tasks.forResult(account);
    }
}
