// Stand-in for Firebase Sessions' event and transformer (R8 o6.F, o6.k), used by app.bridge.CallbackBridge.
package o6

class F_2

class k(val owner: Any?, val kind: Int)
