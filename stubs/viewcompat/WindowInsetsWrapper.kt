// Stand-in for androidx.core's WindowInsetsCompat / ContentInfoCompat / ViewCompat internals merged into
// app.bridge.TaggedHolder; only the members that file uses.
package viewcompat

import android.content.ClipData
import android.view.ContentInfo
import android.view.View
import graphics.InsetBounds

class WindowInsetsWrapper {
    lateinit var impl: Impl

    fun getLeftInset(): Int = 0

    fun getTopInset(): Int = 0

    fun getRightInset(): Int = 0

    fun getBottomInset(): Int = 0

    class Impl {
        fun getSystemInsets(): InsetBounds = InsetBounds.NONE

        fun consumeSystemInsets(): WindowInsetsWrapper = WindowInsetsWrapper()
    }
}

object ViewInsets {
    @JvmStatic
    fun dispatchInsets(view: View, insets: WindowInsetsWrapper) {}
}

interface InsetsListener {
    fun applyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper
}

interface ContentInfoSource {
    fun getClip2(): ClipData

    fun getFlags2(): Int

    fun getSource2(): Int

    fun getContentInfo(): ContentInfo
}
