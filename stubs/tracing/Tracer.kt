// Stand-in for gRPC's PerfMark tracing hook (startTask) used by app.ui.misc.AppComponentAdapter.sendRequest; PerfMark
// is not served (androidx.tracing is, but has no such call).
package tracing

object Tracer {
    @JvmStatic
    fun startTask() {}
}
