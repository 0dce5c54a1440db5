// Stand-in for material's TextAppearance font-callback holder (R8 U3.b) used by app.bridge.CallbackBridge.
package U3

import android.graphics.Typeface

class b_2 {
    fun m(typeface: Typeface?): Boolean = false

    fun i(flag: Boolean) {}
}
