// Stand-in for Remote Config's realtime completion callback merged into app.runner.TaskRunnable kind 28 (Remote Config
// is not served).
package handlers

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class TaskCallback(kind: Int, target: Any?, extra: Any?) : Continuation<List<Task<*>>, Any?> {
    override fun then(task: Task<List<Task<*>>>): Any? = null
}
