// Stand-in for an ad-SDK view-hierarchy traversal interface implemented by app.ui.misc.AppComponentAdapter.
package viewtree

import android.view.View
import org.json.JSONObject

open class TraversalContext

interface ViewTraverser {
    fun getViewBounds(view: View?): JSONObject?

    fun traverseViews(group: View?, coords: JSONObject, parentContext: TraversalContext, useZ: Boolean, processInvisible: Boolean)
}
