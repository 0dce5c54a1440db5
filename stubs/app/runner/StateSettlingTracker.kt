// Stand-in for material 1.12.0 BottomSheetBehavior.StateSettlingTracker (a private inner class there), used by
// app.runner.TaskRunnable kind 0.
package app.runner

class StateSettlingTracker {
    var isPosted = false
    var behavior: Any? = null
    var targetState: Int = 0

    fun continueSettlingToState(state: Int) {}
}
