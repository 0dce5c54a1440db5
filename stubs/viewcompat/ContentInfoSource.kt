// Stand-in for androidx.core's ContentInfoCompat.Compat (package-private there), implemented by
// app.bridge.TaggedHolder kind 1; only the members that file uses.
package viewcompat

import android.content.ClipData
import android.view.ContentInfo

interface ContentInfoSource {
    fun getClip2(): ClipData

    fun getFlags2(): Int

    fun getSource2(): Int

    fun getContentInfo(): ContentInfo
}
