// Stand-in for a library host holding a map (R8 N1.w), read by app.bridge.CallbackBridge(host).
package N1

class w_2 {
    val a: MutableMap<Any?, Any?> = HashMap()
}
