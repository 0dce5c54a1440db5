// Stand-in for AdMob's screen/user-presence tracker, whose receiver is app.battery.BatteryEventReceiver kind 1.
package app.battery

class UserPresenceTracker {
    var userPresent: Boolean = false
}
