/*
 * Base class for constraint controllers. Each one pairs a tracker with a limit, a test of which
 * work it governs, and a test of tracked values.
 */
package app.constraints.controllers

import trackers.ConstraintTracker
import work.WorkSpecEntry

abstract class ConstraintController(val tracker: ConstraintTracker) {
    abstract val limit: Int
    abstract fun isConstrained(workSpec: WorkSpecEntry): Boolean
    abstract fun isUnmet(value: Any?): Boolean
}
