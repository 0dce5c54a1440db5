// Stand-in for Firebase datatransport's TransportFactoryImpl (R8 i2.q), used by app.bridge.CallbackBridge.
package i2

import f2.e_2

class q_2 : e_2() {
    fun a(name: String, encoding: Any?, transformer: Any?): Transport = Transport()

    class Transport {
        fun a(event: Any?, callback: Any?) {}
    }
}
