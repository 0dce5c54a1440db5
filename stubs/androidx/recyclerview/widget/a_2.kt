// Stand-in for RecyclerView.LayoutManager under its R8 name (L = getDecoratedLeft, O = getDecoratedRight
// width, n = mWidth, F = getChildAt), used by the ViewBoundsCheck code merged into
// app.ui.misc.AppComponentAdapter.
package androidx.recyclerview.widget

import android.view.View

open class a_2 {
    var paddingLeft: Int = 0
    var paddingRight: Int = 0
    var n: Int = 0

    fun F(index: Int): View? = null

    companion object {
        @JvmStatic
        fun L(view: View): Int = 0

        @JvmStatic
        fun O(view: View): Int = 0
    }
}
