// Stand-in for Google Sign-In's internal intent helper (obfuscated a3.h_2 in the project; the Sign-In SDK is not
// served here). The project's inlined copy of GoogleSignInClient.getSignInIntent() calls a(context, options) for
// the sign-in Intent (the stand-in SignInHubActivity) and logs through the static logger a.
package a3;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class h_2 {
    public static final Logger a = new Logger();

    private h_2() {}

    public static Intent a(Context context, GoogleSignInOptions options) {
        return SignInHubActivity.signInIntent(context, options);
    }

    public static final class Logger {
        public void a(String message, Object... args) {
            Log.d("GoogleSignInCommon", args.length == 0 ? message : String.format(message, args));
        }
    }
}
