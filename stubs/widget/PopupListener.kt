// Stand-in for AppCompat popup/toolbar listener interfaces implemented by app.bridge.TaggedHolder (no
// members used; the hover listener is the real MenuItemHoverListener).
package widget

interface PopupListener

interface ToolbarItemClickListener
