// Stand-in for Firebase Auth's com.google.firebase.auth.internal.GenericIdpActivity (the SDK's own sign-in-link
// activity; Firebase is not served here). h is the SDK's static field that the merged library code in the
// project reads by that name (internal to the SDK, no public equivalent).
package com.google.firebase.auth.internal;

import android.app.Activity;

public class GenericIdpActivity extends Activity {
    public static long h;
}
