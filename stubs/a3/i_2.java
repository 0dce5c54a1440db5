// Stand-in for Google Sign-In's internal account storage (obfuscated a3.i_2 in the project; the Sign-In SDK is
// not served here). n(context) returns the store; c is the last signed-in account, as
// GoogleSignIn.getLastSignedInAccount() gives it.
package a3;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class i_2 {
    public GoogleSignInAccount c;

    private i_2() {}

    public static i_2 n(Context context) {
        i_2 storage = new i_2();
        storage.c = GoogleSignIn.getLastSignedInAccount(context);
        return storage;
    }
}
