// Stand-in for Lottie's default network cache provider (its app context), read by
// app.bridge2.MultiTypeHandler.getNetworkCacheDir.
package loading;

public class BatteryIntentSource {
    public android.content.Context context;
}
