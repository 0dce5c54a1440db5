// Stand-in for Remote Config's realtime connect continuation merged into app.runner.TaskRunnable kind 28.
package continuations

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class MultiTaskContinuation(connection: Any?, idTask: Task<*>, tokenTask: Task<*>, kind: Int) :
    Continuation<List<Task<*>>, Task<Any?>> {
    override fun then(task: Task<List<Task<*>>>): Task<Any?> = Tasks.forResult(null)
}
