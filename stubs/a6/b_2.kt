// Stand-in for a Firebase component provider (R8 a6.b), used by app.bridge.CallbackBridge.sendSessionEvent.
package a6

class b_2 {
    fun get(): Any? = null
}
