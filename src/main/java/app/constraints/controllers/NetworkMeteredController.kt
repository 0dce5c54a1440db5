/*
 * Controller for work whose required network type is 5. Such work is held back while the tracked
 * NetworkState is disconnected or unmetered, with a limit of 7.
 */
package app.constraints.controllers

import logging.Logger
import network.NetworkState
import trackers.ConstraintTracker
import work.WorkSpecEntry

class NetworkMeteredController(tracker: ConstraintTracker) : ConstraintController(tracker) {
    override val limit: Int
        get() = 7

    override fun isConstrained(workSpec: WorkSpecEntry): Boolean {
        return workSpec.constraints.requiredNetworkType == 5
    }

    override fun isUnmet(value: Any?): Boolean {
        // The cast throws if the tracker delivers null or anything other than a NetworkState.
        val networkState = value as NetworkState
        return !networkState.isConnected || !networkState.isMetered
    }

    private companion object {
        private val TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
