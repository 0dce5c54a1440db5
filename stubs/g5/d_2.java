// Firebase Crashlytics' FirebaseCrashlytics under the build's obfuscated name g5.d_2 (a() =
// getInstance(), b(msg) = log(msg)); forwards to the FirebaseCrashlytics stand-in.
package g5;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }

    public void b(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }
}
