// Stand-in for AppCompatDelegateImpl and its menu panel callback (R8 i.y, i.G; members package-private or
// obfuscated), used by the AppCompat menu code merged into app.bridge.CallbackBridge.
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
