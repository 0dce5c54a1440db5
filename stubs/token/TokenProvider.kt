// Stand-in for Firebase Installations' FirebaseInstallationsApi as used by the Remote Config realtime code
// merged into app.runner.TaskRunnable kind 28; firebase-installations is served, but it needs
// firebase-common's FirebaseApp, which stands in stubs/ for the Firebase products that are not served.
package token

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class TokenProvider {
    fun idTask(): Task<Any?> = Tasks.forResult(null)

    fun tokenTask(): Task<Any?> = Tasks.forResult(null)
}
