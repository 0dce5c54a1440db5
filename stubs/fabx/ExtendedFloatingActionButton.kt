// Stand-in for material's ExtendedFloatingActionButton internals (private fields extendedPaddingStart/End,
// package-private collapsedPadding) used by the Size code merged into app.bridge.TaggedHolder.
package fabx

import android.content.Context
import android.view.View

class ExtendedFloatingActionButton(context: Context) : View(context) {
    var extendedPaddingStart: Int = 0
    var extendedPaddingEnd: Int = 0
    var collapsedPadding: Int = 0
}
