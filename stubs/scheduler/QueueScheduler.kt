// Stand-in for an unidentified library task-queue scheduler merged into app.runner.TaskRunnable kind 1 (never
// constructed by the app); fields only, no served library has it.
package scheduler

class QueueScheduler {
    lateinit var host: Host

    class Host {
        var taskQueue: Any? = null
    }
}
