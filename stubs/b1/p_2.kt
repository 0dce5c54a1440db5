// Stand-in for androidx.webkit's WebViewFeatureInternal (R8 b1.p) and JsReplyProxy (R8 b1.k), used by
// app.bridge.CallbackBridge.
package b1

class p_2 {
    fun b(): Boolean = false

    companion object {
        @JvmField
        val d = p_2()
    }
}

open class k
