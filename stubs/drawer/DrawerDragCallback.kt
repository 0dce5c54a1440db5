// Stand-in for drawerlayout 1.1.1 DrawerLayout's ViewDragCallback (private there) / LayoutParams.isPeeking /
// package-private members (findDrawerWithGravity, mChildrenCanceledTouch, isDrawerView) used by the drawer peek
// branch merged into app.runner.TaskRunnable (else branch); its drag helper is the real ViewDragHelper.
// drawerlayout 1.2.0 (served) keeps all of them as they are.
package drawer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.customview.widget.ViewDragHelper

class DrawerDragCallback {
    lateinit var dragHelper: ViewDragHelper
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
