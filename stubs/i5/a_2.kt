// Stand-in for a font-request callback (R8 i5.a) implemented by app.bridge.CallbackBridge.
package i5

import android.graphics.Typeface

interface a_2 {
    fun i(p0: Typeface?)
}
