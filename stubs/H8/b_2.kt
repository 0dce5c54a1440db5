// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil (R8 H8.b), used by app.bridge.CallbackBridge.
package H8

import java.lang.reflect.InvocationHandler

object b_2 {
    @JvmStatic
    fun d(type: Class<*>, handler: InvocationHandler?): Any? = null
}
