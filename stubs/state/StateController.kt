// Stand-in for a paging load-state controller merged into app.runner.TaskRunnable kind 8 (androidx.paging is not
// served).
package state

import signals.Signals

class StateController {
    fun shouldReset(): Boolean = false

    fun moveTo(state: LoadState, signal: Signals) {}
}

enum class LoadState { Initial }
