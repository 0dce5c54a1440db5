// Stand-in for a library tracing hook used by app.ui.misc.AppComponentAdapter.sendRequest.
package tracing

object Tracer {
    @JvmStatic
    fun startTask() {}
}
