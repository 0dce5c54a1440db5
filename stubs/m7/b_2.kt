// Stand-in for the Unity SCAR ad cache (R8 m7.b), used by app.bridge.CallbackBridge.onAdLoaded.
package m7

class b_2 {
    val b: MutableMap<Any?, Any?> = HashMap()
}
