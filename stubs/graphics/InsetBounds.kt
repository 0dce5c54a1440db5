// Stand-in for androidx.core's Insets as used by the NavigationView code merged into app.bridge.TaggedHolder.
package graphics

class InsetBounds {
    companion object {
        @JvmField
        val NONE = InsetBounds()
    }
}
