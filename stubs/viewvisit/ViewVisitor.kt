// Stand-in for an ad-SDK view visitor used by app.ui.misc.AppComponentAdapter.traverseViews.
package viewvisit

import android.view.View
import org.json.JSONObject
import viewtree.TraversalContext
import viewtree.ViewTraverser

class ViewVisitor : TraversalContext() {
    fun visit(view: View, traverser: ViewTraverser, coords: JSONObject, processInvisible: Boolean) {}
}
