// Stand-in for WorkManager's Worker internals (mFuture is package-private in work-runtime 2.9.1), as used by
// app.runner.TaskRunnable kind 17 (library code no job reaches); doWork returns the real ListenableWorker.Result.
package work

import androidx.work.ListenableWorker

abstract class Worker {
    val a = ResultFuture()

    abstract fun doWork(): ListenableWorker.Result

    class ResultFuture {
        fun i(value: Any?): Boolean = false

        fun j(throwable: Throwable): Boolean = false
    }
}
