// Stand-in for a library cache object read by app.bridge2.Dispatcher.handle(); it has no members
// that the code uses.
package app.battery;

public class BatteryCache {
}
