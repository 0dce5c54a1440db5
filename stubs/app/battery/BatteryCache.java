// Stand-in for an unidentified library cache read (unused) by app.bridge2.Dispatcher.handle(); Dispatcher kinds other
// than 7 are never constructed by the app. No members are used, and no served library could be matched.
package app.battery;

public class BatteryCache {
}
