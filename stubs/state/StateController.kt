// Stand-in for a load-state controller merged into app.runner.TaskRunnable kind 8, thought to be paging's. Kept: the
// served androidx.paging 3.3.6 (paging-common-jvm, paging-runtime) has no class with shouldReset/moveTo.
package state

import signals.Signals

class StateController {
    fun shouldReset(): Boolean = false

    fun moveTo(state: LoadState, signal: Signals) {}
}

enum class LoadState { Initial }
