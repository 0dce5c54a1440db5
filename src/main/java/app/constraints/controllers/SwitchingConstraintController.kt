/*
 * The kind field picks the constraint: 0 battery not low, 1 charging, 2 and 3 network types, and
 * any other kind device idle. The kind also fixes the limit, unless the DefaultConstraintTracker
 * constructor is used. It also decides how isUnmet reads the tracked value: a NetworkState for
 * kinds 2 and 3, a Boolean otherwise.
 */
package app.constraints.controllers

import android.os.Build
import network.NetworkState
import trackers.ConstraintTracker
import trackers.DefaultConstraintTracker
import work.WorkSpecEntry

/** One controller class for several constraints; [kind] selects which one. */
class SwitchingConstraintController private constructor(
    tracker: ConstraintTracker,
    val kind: Int,
    override val limit: Int,
) : ConstraintController(tracker) {
    /**
     * Maps kind to limit. For example, kind 4 gets 9, and kinds 0 and 1 fall through to 6.
     */
    constructor(tracker: ConstraintTracker, kind: Int) : this(
        tracker,
        kind,
        when (kind) {
            2 -> 7
            3 -> 7
            4 -> 9
            else -> 6
        },
    )

    /**
     * Fixes kind 1 with limit 5, one lower than kind 1 gets from the kind-only constructor.
     */
    constructor(tracker: DefaultConstraintTracker) : this(tracker as ConstraintTracker, 1, 5)

    override fun isConstrained(workSpec: WorkSpecEntry): Boolean {
        return when (kind) {
            0 -> workSpec.constraints.requiresBatteryNotLow
            2 -> workSpec.constraints.requiredNetworkType == 2
            1 -> workSpec.constraints.requiresCharging
            3 -> {
                val networkType = workSpec.constraints.requiredNetworkType
                // Network type 6 counts only from API level R; below it, kind 3 matches type 3
                // alone.
                networkType == 3 || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && networkType == 6)
            }
            else -> workSpec.constraints.requiresDeviceIdle
        }
    }

    override fun isUnmet(value: Any?): Boolean {
        return when (kind) {
            2 -> {
                val networkState = (value as NetworkState)
                !networkState.isConnected || !networkState.isValidated
            }
            3 -> {
                val networkState = (value as NetworkState)
                // Kind 3 is unmet on a metered connection; kind 2 is unmet on an unvalidated one.
                !networkState.isConnected || networkState.isMetered
            }
            else -> !(value as Boolean)
        }
    }
}
