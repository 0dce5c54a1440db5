// Stand-in for androidx.webkit's WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER (R8 b1.p.d; b() =
// isSupportedByWebView()), a feature the served androidx.webkit 1.4.0 does not have, used by
// app.bridge.CallbackBridge.
package b1

class p_2 {
    fun b(): Boolean = false

    companion object {
        @JvmField
        val d = p_2()
    }
}
