// Stand-in for the AdMob SDK's internal logger (merged into GreenCode's inlined
// RequestConfiguration.Builder checks); it writes a warning to logcat.
package logging;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void warn(String message) {
        Log.w("Ads", message);
    }
}
