// Stand-in for Firebase Crashlytics' analytics event publisher (R8 T4.b / T4.c), used by app.bridge.CallbackBridge.
package T4

import android.os.Bundle

open class b_2

open class c_2 : b_2() {
    fun a(origin: String, name: String, params: Bundle?) {}
}
