// Stand-in for material's BottomSheetBehavior internals under their R8 names (M = viewDragHelper,
// L = state, K = setStateInternal; package-private there), used by app.runner.TaskRunnable kind 0.
package sheets

import drag.DragHelper

class BottomSheetBehavior<V> {
    var M: DragHelper? = null
    var L: Int = 0

    fun K(state: Int) {}
}
