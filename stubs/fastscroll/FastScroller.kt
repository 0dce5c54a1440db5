// Stand-in for RecyclerView's FastScroller (package-private there) merged into app.runner.TaskRunnable kind 3.
package fastscroll

import android.animation.ValueAnimator

class FastScroller {
    var animationState: Int = 0
    val showHideAnimator: ValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
}
