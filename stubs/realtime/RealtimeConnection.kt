// Stand-in for Firebase Remote Config's ConfigRealtimeHttpClient internals merged into
// app.runner.TaskRunnable kind 28; Remote Config realtime is not served.
package realtime

import java.util.Date
import java.util.concurrent.Executor

class RealtimeConnection {
    val metadata = Metadata()
    var installations: Any? = null
    val executor: Executor = Executor { it.run() }

    fun canConnect(): Boolean = false

    fun retryAfterBackoff() {}

    class Metadata {
        fun backoffInfo(): BackoffInfo = BackoffInfo()
    }

    class BackoffInfo {
        val backoffEndTime = Date(0L)
    }
}
