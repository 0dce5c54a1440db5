// Stand-in for RecyclerView's ChildHelper callback side (static getChildViewHolderInt, R8 name L, is
// package-private in recyclerview 1.2.1 and the served 1.4.0), used by app.ui.misc.AppComponentAdapter.removeChildAt.
package recyclerx

import android.view.View

class RecyclerView {
    fun getChildAt(index: Int): View? = null

    fun removeViewAt(index: Int) {}

    companion object {
        @JvmStatic
        fun L(view: View): Any? = null
    }
}
