// Firebase Crashlytics' FirebaseCrashlytics under the build's invented name tracking.Analytics
// (getInstance().log / logScreen = log): forwards to the FirebaseCrashlytics stand-in.
package tracking;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public void logScreen(String screen) {
        FirebaseCrashlytics.getInstance().log(screen);
    }
}
