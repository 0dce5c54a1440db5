// Stand-in for WorkManager's BroadcastReceiverConstraintTracker.onBroadcastReceive, called by
// app.battery.BatteryEventReceiver kind 5 (library code no job reaches).
package app.constraints

import android.content.Intent

open class ConstraintController {
    open fun handle(intent: Intent) {}
}
