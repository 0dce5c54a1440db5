// Stand-in for Firebase Crashlytics core internals merged into app.bridge.TaggedHolder (breadcrumbs,
// uncaught-exception handling); Crashlytics is not served. Only the members that file uses.
package crashreport

import com.google.android.gms.tasks.Task
import settings.SettingsSource

class BreadcrumbSink {
    lateinit var core: CrashCore
}

class CrashCore {
    var startTime: Long = 0L
    lateinit var controller: CrashController
}

class CrashController {
    val backgroundWorker = BackgroundWorker()
}

class BackgroundWorker {
    fun submit(task: Runnable): Task<*>? = null

    fun submitTask(task: Runnable): Task<*>? = null
}

class LogWriteTask(val controller: CrashController, elapsed: Long, val message: String) : Runnable {
    override fun run() {}
}

class UncaughtExceptionTask(
    core: CrashController,
    val time: Long,
    throwable: Throwable,
    val thread: Thread,
    settings: SettingsSource,
) : Runnable {
    override fun run() {}
}

object TaskAwait {
    @JvmStatic
    fun await(task: Task<*>?): Any? = null
}
