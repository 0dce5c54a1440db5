// Stand-in for material 1.12.0 BottomSheetBehavior as seen by its StateSettlingTracker runnable, under the
// R8 names (M = viewDragHelper, L = state, K = setStateInternal), used by app.runner.TaskRunnable kind 0.
// Kept: viewDragHelper and setStateInternal are package-private there, with no public getter or equivalent.
package sheets

import androidx.customview.widget.ViewDragHelper

class BottomSheetBehavior<V> {
    var M: ViewDragHelper? = null
    var L: Int = 0

    fun K(state: Int) {}
}
