// Stand-in for an unidentified library host (R8 N1.w) whose map a is copied read-only by the
// app.bridge.CallbackBridge(host) constructor (kind 11), which the app never calls; no served library has a class of this shape.
package N1

class w_2 {
    val a: MutableMap<Any?, Any?> = HashMap()
}
