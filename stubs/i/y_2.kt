// Stand-in for AppCompatDelegateImpl (R8 i.y: l = mWindow, r = checkCloseActionMenu, both package-private) and
// the package-private ToolbarActionBar (R8 i.G: a = mDecorToolbar, a.a.p() = its Toolbar's isOverflowMenuShowing(),
// b = mWindowCallback), used by the AppCompat menu code merged into app.bridge.CallbackBridge.
package i

import android.view.Window

class y_2 {
    lateinit var l: Window

    fun r(menu: Any?) {}
}

class G_2 {
    val a = Holder()
    lateinit var b: Window.Callback

    class Holder {
        val a = Bar()
    }

    class Bar {
        fun p(): Boolean = false
    }
}
