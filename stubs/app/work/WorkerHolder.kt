// Stand-in for a WorkManager runnable (the worker-side receiver callback) run by
// app.battery.BatteryEventReceiver kind 4.
package app.work

open class WorkerHolder : Runnable {
    override fun run() {}
}
