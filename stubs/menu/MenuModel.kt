// Stand-in for AppCompat menu internals (MenuBuilder, MenuPresenter.Callback, CascadingMenuPopup) merged
// into app.bridge.TaggedHolder; only the members that file uses.
package menu

import android.os.Handler
import android.view.MenuItem

class MenuModel

class MenuEntry

class PopupInfo {
    var menu: MenuModel? = null
}

class CascadingPopup {
    lateinit var handler: Handler
    val shownMenus: MutableList<Any?> = ArrayList()
}

interface MenuCallback {
    fun closeMenu(menu: MenuModel)

    fun onMenuItemClick(menu: MenuModel, menuItem: MenuItem): Boolean
}
