// Stand-in for androidx customview 1.1.0 ViewDragHelper as the target of its set-idle runnable
// (setDragState is package-private there, with no public equivalent), used by app.runner.TaskRunnable kind 23.
// The newer customview 1.2.0-alpha02 is not served.
package drag

class DragHelper {
    fun setDragState(state: Int) {}
}
