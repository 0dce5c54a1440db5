// Stand-in for Firebase datatransport's TransportFactory / Encoding / Event (R8 f2.e, f2.b, f2.a; Priority
// is f2.c_2.java), used by app.bridge.CallbackBridge.sendSessionEvent; datatransport is not served.
package f2

open class e_2

class b_2(val name: String)

class a_2(val payload: Any?, val priority: c_2)

