// Stand-in for androidx.core's AccessibilityViewCommand as R8 reduced it (R8 V.t), implemented by
// app.bridge.CallbackBridge (DrawerLayout close action).
package V

import android.view.View

interface t_2 {
    fun b(p0: View): Boolean
}
