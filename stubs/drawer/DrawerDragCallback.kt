// Stand-in for DrawerLayout's ViewDragCallback / LayoutParams / package-private members used by the drawer
// peek branch merged into app.runner.TaskRunnable (else branch).
package drawer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import drag.DragHelper

class DrawerDragCallback {
    lateinit var dragHelper: DragHelper
    var gravity: Int = 0
    lateinit var drawerLayout: DrawerLayout
}

class DrawerParams : ViewGroup.LayoutParams(0, 0) {
    var isPeeking = false
}

class DrawerLayout(context: Context) : ViewGroup(context) {
    var q = false

    fun f(gravity: Int): View? = null

    fun i(drawerView: View): Int = 0

    fun c(drawerView: View, animate: Boolean) {}

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    companion object {
        /** isDrawerView under its R8 name (CallbackBridge's drawer close action). */
        @JvmStatic
        fun m(child: View): Boolean = false
    }
}
