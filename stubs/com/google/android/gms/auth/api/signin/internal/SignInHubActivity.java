// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.internal.SignInHubActivity (the Sign-In SDK is not served here).
// There is no Google account here: the activity finishes cancelled unless a test hands back
// resultIntentFor(...) itself. i and j are the SDK's result code and result data fields, under the
// names the project's merged loader code reads them by (private in the SDK, no public equivalent).
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_EMAIL = "stand_in.email";
    public static final String EXTRA_NAME = "stand_in.display_name";
    public static final String EXTRA_PHOTO = "stand_in.photo_url";

    public int i = Activity.RESULT_CANCELED;
    public Intent j;

    public static Intent signInIntent(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent(context, SignInHubActivity.class);
        intent.setAction("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        return intent;
    }

    /** Test hook: the result data a signed-in Google account would send back. */
    public static Intent resultIntentFor(String email, String displayName, String photoUrl) {
        Intent data = new Intent();
        data.putExtra(EXTRA_EMAIL, email);
        data.putExtra(EXTRA_NAME, displayName);
        data.putExtra(EXTRA_PHOTO, photoUrl);
        return data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(i, j);
        finish();
    }
}
