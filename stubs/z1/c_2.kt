// Stand-in for androidx.webkit's WebMessagePortImpl (R8 z1.c), used by app.bridge.CallbackBridge.
package z1

class c_2(val kind: Int) {
    var c: Any? = null
}
