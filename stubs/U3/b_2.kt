// Stand-in for material's CollapsingTextHelper (R8 U3.b) as used by app.bridge.CallbackBridge's
// CancelableFontCallback.ApplyFont: m = the private setCollapsedTypefaceInternal or setExpandedTypefaceInternal
// (the code does not tell which, so there is no one public setter to call), i = recalculate(boolean).
package U3

import android.graphics.Typeface

class b_2 {
    fun m(typeface: Typeface?): Boolean = false

    fun i(flag: Boolean) {}
}
