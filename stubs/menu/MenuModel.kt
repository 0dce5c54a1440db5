// Stand-in for AppCompat menu internals merged into app.bridge.TaggedHolder: MenuBuilder and MenuBuilder.Callback
// (kept while app.bridge2.MultiTypeHandler builds a MenuModel for the kind 5 call) and the package-private
// CascadingMenuPopup / CascadingMenuInfo; only the members that file uses.
package menu

import android.os.Handler
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

class MenuModel

class PopupInfo {
    var menu: MenuBuilder? = null
}

class CascadingPopup {
    lateinit var handler: Handler
    val shownMenus: MutableList<Any?> = ArrayList()
}

interface MenuCallback {
    fun closeMenu(menu: MenuModel)

    fun onMenuItemClick(menu: MenuModel, menuItem: MenuItem): Boolean
}
