// Stand-in for an unidentified library queued task merged into app.runner.TaskRunnable kind 1 (never constructed by
// the app); its members are fields and no served library has it.
package queue

import scheduler.QueueScheduler

open class QueuedTask {
    var queue: Any? = null
}

class StartTask(val host: QueueScheduler.Host) : QueuedTask()
