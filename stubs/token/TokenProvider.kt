// Stand-in for Firebase Installations' FirebaseInstallationsApi as used by the Remote Config realtime code
// merged into app.runner.TaskRunnable kind 28; Firebase Installations is not served.
package token

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class TokenProvider {
    fun idTask(): Task<Any?> = Tasks.forResult(null)

    fun tokenTask(): Task<Any?> = Tasks.forResult(null)
}
