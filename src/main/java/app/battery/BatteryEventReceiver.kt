/*
 * Routes one broadcast callback to one of several owners, chosen by the integer kind given at
 * construction. The owner can be a fan-out dispatcher for screen and presence actions, a presence
 * flag, a floating timer view, a battery detail screen, a plain runnable, a WorkManager constraint
 * tracker or a measurement host. onReceive switches on kind and casts owner to the type that
 * branch needs, so each instance must be built with the pairing its kind expects. The receiver
 * keeps no state of its own; every branch reads and writes fields on its owner.
 */
package app.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.BatteryManager
import app.alerts.RingtoneUtil
import app.settings.listeners.BatteryDetailFragment
import app.ui.FloatingTimerRunnable
import com.google.android.gms.internal.measurement.zzrl
import com.torrenex.batterychargealarm.R
import com.torrenex.batterychargealarm.flow.view.FloatingTimerView
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker
import java.util.ArrayList
import java.util.WeakHashMap
import app.tasks.HostTask
import app.measurement.MeasurementConstants
import app.measurement.MeasurementHost

/**
 * kind picks the branch in onReceive. Values 0 to 5 have their own branches, and every other
 * value, such as the 6 set by the secondary constructor, takes the measurement branch. A
 * mismatched owner fails with ClassCastException only when a broadcast arrives, not at
 * construction.
 */
class BatteryEventReceiver(val owner: Any, val kind: Int) : BroadcastReceiver() {

    constructor(host: MeasurementHost) : this(host, 6)

    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            0 -> {
                // Passes the broadcast on to every registered receiver whose filter matches its action.
                val self = owner as ScreenStateMonitor
                synchronized(self) {
                    // Matches are collected first and called only after the scan. A receiver that
                    // unregisters itself from the same thread can take the reentrant lock, so
                    // calling it later means it cannot change the WeakHashMap while the map is
                    // being iterated.
                    val targets = ArrayList<BroadcastReceiver>()
                    for (entry in (self.receivers as WeakHashMap<BroadcastReceiver, IntentFilter>).entries) {
                        // The intent is asserted non-null here, so a null intent throws
                        // NullPointerException, but only if the map holds at least one entry.
                        if (entry.value.hasAction(intent!!.action)) {
                            targets.add(entry.key)
                        }
                    }
                    for (i in 0 until targets.size) {
                        targets[i].onReceive(context, intent)
                    }
                }
            }
            1 -> {
                val tracker = owner as UserPresenceTracker
                // SCREEN_ON and any other action leave userPresent unchanged, so it turns true
                // only once the user unlocks the device and false when the screen goes off.
                if ("android.intent.action.USER_PRESENT" == intent!!.action) {
                    tracker.userPresent = true
                } else if ("android.intent.action.SCREEN_OFF" == intent.action) {
                    tracker.userPresent = false
                }
            }
            2 -> {
                val view = owner as FloatingTimerView
                // A view with alpha 0 ignores every broadcast, and a null action is dropped before
                // any extra is read.
                if (intent!!.action != null && view.alpha != 0.0f) {
                    // A broadcast without an Activity extra reaches every view; with one, only the
                    // view whose activityName equals it reacts.
                    if (!intent.hasExtra("Activity") || intent.getStringExtra("Activity") == view.activityName) {
                        // After unregistering, control still falls through. Because this action
                        // matches no branch below, a view with prefs also gets the delayed
                        // runnable.
                        if (intent.action == "Ft_Receiver_UnReg") {
                            context.unregisterReceiver(view.invalidateReceiver)
                        }
                        if (view.prefs != null) {
                            when {
                                intent.action == "Ft_Receiver_Restart" -> {
                                    if (view.prefs!!.mode() == 0) {
                                        // refreshTimer sits in finally, so it runs whether or not
                                        // removeCallbacks throws.
                                        try {
                                            view.handler.removeCallbacks(view.updateTask)
                                        } catch (e: Exception) {
                                            e.localizedMessage
                                        } finally {
                                            view.refreshTimer()
                                        }
                                    }
                                    // Mode 2 only updates visibility; every other mode, mode 0
                                    // included, resets the maximum progress and refreshes the
                                    // timer.
                                    if (view.prefs!!.mode() == 2) {
                                        view.updateVisibility()
                                    } else {
                                        view.updateMaxProgress()
                                        view.refreshTimer()
                                    }
                                }
                                intent.action == "Ft_Receiver_Invalidate" -> {
                                    if (!view.timerRunning) {
                                        view.updateAdLabel()
                                    }
                                    if (view.prefs!!.mode() == 0) {
                                        view.updateAdLabel()
                                    }
                                }
                                intent.action == "Ft_Receiver_Invalidate_Pos" -> {
                                    // Alignment is read again from prefs before restorePosition,
                                    // so the stored side is the one applied.
                                    view.alignRight = view.prefs!!.isRightAligned()
                                    view.restorePosition()
                                }
                                intent.action == "Ft_Receiver_Invalidate_Paras" -> {
                                    view.applyStyle(true)
                                    // Size is reapplied only when fatFixed is false.
                                    if (!view.fatFixed) {
                                        view.applySize()
                                    }
                                    if (!view.timerRunning) {
                                        val ring = view.innerRing
                                        // While the timer is idle the ring is recoloured. A ring
                                        // at or past its max, e.g. progress 100 of max 100, takes
                                        // fullColor, and 99 of 100 takes color. Color.parseColor
                                        // throws on a malformed string.
                                        ring.setIndicatorColor(
                                            if (ring.progress >= view.innerRing.max) {
                                                Color.parseColor(view.prefs!!.fullColor())
                                            } else {
                                                Color.parseColor(view.prefs!!.color())
                                            }
                                        )
                                    }
                                }
                                // Both this action and any unmatched one post
                                // FloatingTimerRunnable kind 1 to run 250 ms later rather than
                                // inline.
                                intent.action == "Ft_Receiver_ActionUp" -> {
                                    view.postDelayed(FloatingTimerRunnable(view, 1), 250L)
                                }
                                else -> {
                                    view.postDelayed(FloatingTimerRunnable(view, 1), 250L)
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                if (intent == null) {
                    return
                }
                val detail = owner as BatteryDetailFragment
                val present = intent.getBooleanExtra("present", false)
                // The tint is reset to blue on every broadcast, so when no battery is present it
                // stays blue and no view is updated.
                detail.tintColor = Color.BLUE
                if (present) {
                    // Defaults of -1 for plugged, scale and level mark a missing extra; voltage,
                    // temperature and status default to 0.
                    val plugged = intent.getIntExtra("plugged", -1)
                    val voltage = intent.getIntExtra("voltage", 0)
                    // The temperature extra is in tenths of a degree Celsius, e.g. 305 becomes
                    // 30.5.
                    val temp = intent.getIntExtra("temperature", 0) / 10.0
                    val status = intent.getIntExtra("status", 0)
                    val scale = intent.getIntExtra("scale", -1)
                    val rawLevel = intent.getIntExtra("level", -1)
                    try {
                        detail.chargeType =
                            when (plugged) {
                                1 -> "AC"
                                2 -> "USB"
                                4 -> "WIRELESS"
                                8 -> "DOCK"
                                else -> "Unknown"
                            }
                        detail.batteryStatus =
                            when (status) {
                                1 -> "Unknown"
                                2 -> "Charging"
                                3 -> "Discharging"
                                4 -> "Not Charging"
                                5 -> "Full"
                                else -> "Unknown"
                            }
                        // Gives an integer percentage, e.g. level 37 at scale 50 gives 74. When
                        // either extra is missing, batteryLevel keeps its previous value and the
                        // status text is not touched.
                        if (rawLevel >= 0 && scale > 0) {
                            detail.batteryLevel = rawLevel * 100 / scale
                            detail.statusView.text = "${detail.batteryLevel}%"
                        }
                        if (detail.batteryStatus == "Charging") {
                            // While charging, powerSource holds the formatted result of
                            // computeChargeTimeRemaining instead of a source name.
                            detail.tintColor = Color.parseColor(detail.batteryStats.t())
                            detail.levelText.setTextColor(detail.tintColor)
                            detail.levelProgress.setIndicatorColor(detail.tintColor)
                            detail.powerSource =
                                RingtoneUtil.formatDuration(detail.batteryManager.computeChargeTimeRemaining())
                        } else {
                            detail.tintColor =
                                if (detail.batteryLevel <= 100 && detail.batteryLevel > 15) {
                                    Color.parseColor(detail.batteryStats.w())
                                } else {
                                    Color.parseColor(detail.batteryStats.V())
                                }
                            detail.levelText.setTextColor(detail.tintColor)
                            detail.levelProgress.setIndicatorColor(detail.tintColor)
                            detail.powerSource = "Unplugged"
                        }
                        detail.typeView.text = detail.batteryStatus
                        detail.levelText.text = detail.batteryStatus
                        detail.chargeCounterText.text =
                            detail.formatChargeRate(detail.batteryLevel, intent.extras)
                        detail.voltageView.text = detail.chargeType
                        detail.capacityView.text = detail.powerSource
                        // Estimates the charge in mAh, computed in float before truncation, e.g.
                        // 37 of 50 with a 4000 mAh capacity gives 2960.
                        detail.chargeMah = ((rawLevel.toFloat() / scale) * detail.batteryCapacity).toInt()
                        detail.tempView.text = "${detail.chargeMah}/${detail.batteryCapacity} mAh"
                        detail.batteryTemperature = temp
                        detail.temperatureValue =
                            detail.context.getString(R.string.battery_temperature_celsius, temp).toString()
                        // Fahrenheit is derived from the Celsius value, e.g. 30.5 gives 30.5 / 5 *
                        // 9 + 32 = 86.9.
                        detail.temperatureView.text =
                            detail.temperatureValue +
                            " [ " +
                            detail.context.getString(R.string.battery_temperature_fahrenheit, temp / 5.0 * 9.0 + 32.0) +
                            " ]"
                        // Readings above 1000 are treated as millivolts and shown in volts, e.g.
                        // 4123 becomes 4.123; smaller readings are shown unchanged.
                        detail.voltageValue =
                            detail.context.getString(
                                R.string.battery_overview_main_voltage,
                                if (voltage > 1000) voltage / 1000.0 else voltage.toDouble()
                            )
                        detail.rootView.text = detail.voltageValue
                        detail.waveView.setWaveColor(detail.tintColor)
                        detail.waveView.setProgressValue(detail.batteryLevel)
                        detail.levelProgress.setProgress(detail.batteryLevel)
                        detail.updateLevelViews()
                        // The sheet is refreshed only while sheetBehavior exists and reports state
                        // 3.
                        if (detail.sheetBehavior != null && detail.sheetBehavior!!.state == 3) {
                            detail.updateSheet()
                        }
                    } catch (e: Exception) {
                        // Any failure in the update, such as a malformed color string, is rethrown
                        // unchecked and escapes onReceive.
                        throw RuntimeException(e)
                    }
                }
                Math.floor(
                    detail.batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW).toDouble() / 1000.0
                )
            }
            // The owner runs synchronously inside onReceive.
            4 -> {
                (owner as Runnable).run()
            }
            // The intent is asserted non-null before it is handed to the tracker.
            5 -> {
                (owner as BroadcastReceiverConstraintTracker<*>).onBroadcastReceive(intent!!)
            }
            else -> {
                val host = owner as MeasurementHost
                // Each rejected case logs a warning and returns: a null intent, a null action, or
                // any action other than TRIGGERS_AVAILABLE.
                if (intent == null) {
                    val logger = host.logger
                    MeasurementHost.checkInitialized(logger)
                    logger.warn.log("App receiver called with null intent")
                    return
                }
                val action = intent.action
                if (action == null) {
                    val logger = host.logger
                    MeasurementHost.checkInitialized(logger)
                    logger.warn.log("App receiver called with null action")
                    return
                }
                if (action != "com.google.android.gms.measurement.TRIGGERS_AVAILABLE") {
                    val logger = host.logger
                    MeasurementHost.checkInitialized(logger)
                    logger.warn.log("App receiver called with unknown action")
                    return
                }
                // Even for the accepted action, work happens only when both conditions hold;
                // otherwise the broadcast is dropped without a log.
                if (zzrl.zza() && host.settings.isEnabled(null, MeasurementConstants.TRIGGER_NOTIFICATION_FLAG)) {
                    val logger = host.logger
                    MeasurementHost.checkInitialized(logger)
                    logger.info.log("App receiver notified triggers are available")
                    val executor = host.executor
                    MeasurementHost.checkInitialized(executor)
                    // The task is queued on the host executor rather than run inside onReceive,
                    // and host is attached before submission.
                    executor.submit(HostTask(12).also { it.host = host })
                }
            }
        }
    }
}
