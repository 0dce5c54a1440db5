// Stand-in for AppCompat Toolbar / ActionMenuView internals (private or package-private in the served
// appcompat 1.6.1) used by the toolbar-menu code merged into app.bridge.TaggedHolder.
package toolbarx

import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.MenuProvider

class Toolbar {
    lateinit var mMenuView: ActionMenuView
    val mMenuHostHelper = MenuHostHelper()
    var mMenuBuilderCallback: MenuBuilder.Callback? = null
    var mOnMenuItemClickListener: Any? = null

    class MenuHostHelper {
        val menuProviders: MutableList<MenuProvider> = ArrayList()

        fun onMenuItemSelected(): Boolean = false
    }
}

class ActionMenuView {
    var mMenuBuilderCallback: MenuBuilder.Callback? = null
    var mPresenter: Presenter? = null
    var mOnMenuItemClickListener: Any? = null

    class Presenter {
        fun isOverflowMenuShowPending(): Boolean = false
    }
}

class ToolbarMenuListener {
    var toolbar: Any? = null
}
