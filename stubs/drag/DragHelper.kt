// Stand-in for androidx's ViewDragHelper internals (setDragState is package-private there) used by
// app.runner.TaskRunnable kind 23 and the drawer peek branch.
package drag

import android.view.View

class DragHelper {
    var edgeSize: Int = 0

    fun setDragState(state: Int) {}

    fun smoothSlideViewTo(child: View, finalLeft: Int, finalTop: Int): Boolean = false

    fun continueSettling(): Boolean = false
}
