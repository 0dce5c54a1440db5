// Stand-in for androidx.webkit's JsReplyProxy factory callable (R8 A0.b), used by app.bridge.CallbackBridge.
package A0

import java.util.concurrent.Callable

class b_2(val owner: Any?, val kind: Int) : Callable<Any> {
    override fun call(): Any = Any()
}
