// Stand-in for a library queued task merged into app.runner.TaskRunnable kind 1.
package queue

import scheduler.QueueScheduler

open class QueuedTask {
    var queue: Any? = null
}

class StartTask(val host: QueueScheduler.Host) : QueuedTask()
