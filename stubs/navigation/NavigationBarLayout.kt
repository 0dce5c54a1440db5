// Stand-in for material's NavigationBarView internals (its private item-selected listener) as used by
// app.bridge.TaggedHolder kind 5.
package navigation

class NavigationBarLayout {
    var itemSelectedListener: Any? = null
}
