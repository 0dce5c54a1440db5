// Stand-in for the default value holder (R8 v8.d) read by app.bridge.CallbackBridge kind 29.
package v8

class d_2 {
    companion object {
        @JvmField
        val h: Any? = null
    }
}
