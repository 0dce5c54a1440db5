// Stand-in for a DataStore/serializer callback pair (R8 h0.a, h0.b) used by app.bridge.CallbackBridge.
package h0

open class a_2

interface b_2 {
    fun h(p0: a_2): Any?
}
