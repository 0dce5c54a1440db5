// Stand-in for a library task queue merged into app.runner.TaskRunnable kind 1.
package taskqueue

import java.util.ArrayDeque

class TaskQueue {
    val pending: Any = ArrayDeque<Any?>()
    var current: Any? = null

    fun runNext() {}
}
