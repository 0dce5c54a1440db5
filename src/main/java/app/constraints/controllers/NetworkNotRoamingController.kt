/*
 * Controller for work whose required network type is 4. The tracked NetworkState leaves it unmet
 * while disconnected or while isNotRoaming is false, with a limit of 7.
 */
package app.constraints.controllers

import logging.Logger
import network.NetworkState
import trackers.ConstraintTracker
import work.WorkSpecEntry

class NetworkNotRoamingController(tracker: ConstraintTracker) : ConstraintController(tracker) {
    public override val limit: Int
        get() = 7

    public override fun isConstrained(workSpec: WorkSpecEntry): Boolean {
        return workSpec.constraints.requiredNetworkType == 4
    }

    public override fun isUnmet(value: Any?): Boolean {
        // The cast throws if the tracker delivers null or anything other than a NetworkState.
        val networkState = value as NetworkState
        return !networkState.isConnected || !networkState.isNotRoaming
    }

    private companion object {
        val TAG: String = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
