// Stand-in for androidx.datastore's CorruptionHandler (R8 h0.b; h = handleCorruption, a suspend function in the real
// one), implemented by app.bridge.CallbackBridge kind 19 as ReplaceFileCorruptionHandler(produceNewData); the served
// datastore-core 1.0.0 declares CorruptionHandler Kotlin-internal, so the app cannot implement the real one. The
// exception (R8 h0.a) is the real androidx.datastore.core.CorruptionException.
package h0

import androidx.datastore.core.CorruptionException

interface b_2 {
    fun h(p0: CorruptionException): Any?
}
