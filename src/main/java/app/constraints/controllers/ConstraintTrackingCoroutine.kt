/*
 * Subscribes a controller to its tracker's values for as long as a producer scope stays open.
 * Under the tracker's lock it adds a new listener. The first listener seeds the current state and
 * starts tracking, and every listener added is sent the current state at once. When the scope
 * closes, a kind-0 TrackerLambda removes the listener under the same lock and stops tracking once
 * none remain.
 */
package app.constraints.controllers

import coroutines.ProducerScope
import logging.Logger
import trackers.TAG
import work.awaitClose

suspend fun ConstraintController.trackConstraints(scope: ProducerScope<Boolean?>) {
    val listener = ConstraintListener(this, scope)
    synchronized(tracker.lock) {
        if (tracker.mListeners.add(listener)) {
            // The first listener starts tracking from the current system state.
            if (tracker.mListeners.size == 1) {
                tracker.mCurrentState = tracker.initialState
                Logger.get()
                    .debug(
                        TAG,
                        tracker.javaClass.simpleName + ": initial state = " + tracker.mCurrentState,
                    )
                tracker.startTracking()
            }
            listener.onConstraintChanged(tracker.mCurrentState)
        }
    }
    awaitClose(scope, TrackerLambda(0, this, listener))
}
