// Stand-in for AppCompat's MenuItemHoverListener and related popup interfaces merged into
// app.bridge.TaggedHolder.
package widget

import menu.MenuEntry
import menu.MenuModel

interface ItemHoverListener {
    fun cancelClose(menu: MenuModel, item: MenuEntry)

    fun scheduleClose(menu: MenuModel, item: MenuEntry)
}

interface PopupListener

interface ToolbarItemClickListener
