// Stand-in for Firebase Analytics' connector listener (R8 a4.a), implemented by app.bridge.CallbackBridge.
package a4

import android.os.Bundle

interface a_2 {
    fun l(p0: Bundle?)
}
