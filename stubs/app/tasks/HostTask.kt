// Stand-in for a play-services-measurement task (zzo-style kind runnable) submitted by
// app.battery.BatteryEventReceiver kind 6.
package app.tasks

class HostTask(kind: Int) : Runnable {
    var host: Any? = null

    override fun run() {}
}
