// Stand-in for androidx.datastore's CorruptionException and CorruptionHandler (R8 h0.a, h0.b; h = handleCorruption),
// implemented by app.bridge.CallbackBridge kind 19 as ReplaceFileCorruptionHandler(produceNewData); DataStore is not
// on the classpath.
package h0

open class a_2

interface b_2 {
    fun h(p0: a_2): Any?
}
