// Stand-in for Firebase Sessions' event and transformer (R8 o6.F, o6.k), used by app.bridge.CallbackBridge;
// Firebase Sessions is not served. k is a datatransport Transformer (transport-api 3.0.0).
package o6

class F_2

class k(owner: Any?, kind: Int) : com.google.android.datatransport.Transformer<F_2, ByteArray> {
    // The Sessions JSON encoder is not served; an empty payload stands in for the encoded event.
    override fun apply(input: F_2): ByteArray = ByteArray(0)
}
