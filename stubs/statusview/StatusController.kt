// Stand-in for material's BaseTransientBottomBar as used by its swipe-dismiss listener merged into
// app.bridge.TaggedHolder: setStatus(0) is dispatchDismiss(DISMISS_EVENT_SWIPE), which is protected there.
package statusview

class StatusController {
    fun setStatus(status: Int) {}
}
