// Stand-in for a library task scheduler (R8 T5.x), used by app.bridge.CallbackBridge.buildOverlays.
package T5

class x_2 {
    fun m(name: String, runnable: Runnable) {}
}
