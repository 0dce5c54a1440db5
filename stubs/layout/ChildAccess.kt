// Stand-in for RecyclerView's ViewBoundsCheck.Callback (package-private there), implemented by
// app.ui.misc.AppComponentAdapter.
package layout

import android.view.View

interface ChildAccess {
    fun getStartOffset(view: View): Int

    fun getEndOffset(view: View): Int

    fun getChildAt(index: Int): View?

    fun getPaddingStart(): Int

    fun getEndBoundary(): Int
}
