// Stand-in for the fragment library's FragmentManager menu provider (fragment 1.4+; the served 1.3.6 has
// none) as used by the Toolbar code merged into app.bridge.TaggedHolder.
package fragmenthost

class FragmentMenuProvider {
    val fragmentManager = MenuDispatcher()

    class MenuDispatcher {
        fun dispatchOptionsMenuClosed() {}
    }
}
