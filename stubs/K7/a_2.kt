// Stand-in for javax.inject's Provider as R8 named it (K7.a), implemented by app.bridge.CallbackBridge.
package K7

interface a_2 {
    fun get(): Any?
}
