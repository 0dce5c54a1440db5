// Stand-in for an unidentified library task queue merged into app.runner.TaskRunnable kind 1 (never constructed by
// the app); fields only, no served library has it.
package taskqueue

import java.util.ArrayDeque

class TaskQueue {
    val pending: Any = ArrayDeque<Any?>()
    var current: Any? = null

    fun runNext() {}
}
