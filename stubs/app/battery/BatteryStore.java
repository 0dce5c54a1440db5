// Stand-in for a library store refreshed by app.bridge2.Dispatcher.handle(): only the static cache
// and refresh() that the line calls.
package app.battery;

public class BatteryStore {
    public static BatteryCache cache;

    public static void refresh(android.content.Context context, String key, String value) {
    }
}
