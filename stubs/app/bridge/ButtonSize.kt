// Stand-in for material's ExtendedFloatingActionButton.Size (package-private there), implemented by the
// library code merged into app.bridge.TaggedHolder.
package app.bridge

import android.view.ViewGroup

interface ButtonSize {
    fun getWidth(): Int

    fun getHeight(): Int

    fun getPaddingStart(): Int

    fun getPaddingEnd(): Int

    fun getLayoutParams(): ViewGroup.LayoutParams
}
