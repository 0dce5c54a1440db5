// Stand-in for AppCompat listener interfaces implemented by app.bridge.TaggedHolder with no members used
// there (ToolbarItemClickListener is the role of ToolbarActionBar's Toolbar.OnMenuItemClickListener, whose
// onMenuItemClick TaggedHolder lacks); the hover listener is the real MenuItemHoverListener.
package widget

interface PopupListener

interface ToolbarItemClickListener
