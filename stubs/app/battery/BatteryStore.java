// Stand-in for an unidentified library store refreshed by app.bridge2.Dispatcher.handle() (a kind the app never
// constructs): only the static cache and refresh() that the line calls; no served library has them.
package app.battery;

public class BatteryStore {
    public static BatteryCache cache;

    public static void refresh(android.content.Context context, String key, String value) {
    }
}
