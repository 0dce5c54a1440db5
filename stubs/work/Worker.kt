// Stand-in for WorkManager's Worker internals (mFuture is package-private in work-runtime 2.7.1) and
// ListenableWorker.Result, as used by app.runner.TaskRunnable kind 17 (library code no job reaches).
package work

abstract class Worker {
    val a = ResultFuture()

    abstract fun doWork(): WorkResult

    class ResultFuture {
        fun i(value: Any?): Boolean = false

        fun j(throwable: Throwable): Boolean = false
    }
}
