// Stand-in for a view-bounds JSON helper (ad SDK view traversal) merged into app.ui.misc.AppComponentAdapter.
package geometry

import org.json.JSONObject

object BoundsHelper {
    @JvmStatic
    fun create(x: Int, y: Int, width: Int, height: Int): JSONObject? = null
}
