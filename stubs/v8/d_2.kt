// Stand-in for the default instance (R8 v8.d.h) passed to w8.k by app.bridge.CallbackBridge kind 29 (never constructed by
// the app); it fits OkHttp 4's TaskRunner.INSTANCE, which the served okhttp 3.10.0 does not have.
package v8

class d_2 {
    companion object {
        @JvmField
        val h: Any? = null
    }
}
