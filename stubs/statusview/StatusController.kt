// Stand-in for a library status-view controller merged into app.bridge.TaggedHolder.
package statusview

class StatusController {
    fun setStatus(status: Int) {}
}
