// Stand-in for AppCompat's package-private CascadingMenuPopup and its CascadingMenuInfo as the menu code merged
// into app.bridge.TaggedHolder uses them; only the members that file uses.
package menu

import android.os.Handler
import androidx.appcompat.view.menu.MenuBuilder

class PopupInfo {
    var menu: MenuBuilder? = null
}

class CascadingPopup {
    lateinit var handler: Handler
    val shownMenus: MutableList<Any?> = ArrayList()
}
