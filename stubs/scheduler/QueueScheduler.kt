// Stand-in for a library task-queue scheduler merged into app.runner.TaskRunnable kind 1.
package scheduler

class QueueScheduler {
    lateinit var host: Host

    class Host {
        var taskQueue: Any? = null
    }
}
