// Stand-in for androidx.core's AutoScrollHelper / ListViewAutoScrollHelper internals (package-private there)
// merged into app.runner.TaskRunnable kind 15.
package autoscroll

import android.view.View
import android.widget.ListView

/**
 * Auto-scroll state whose shouldAnimate and valueAt give constants, unlike androidx.core, which
 * computes both.
 */
class ListAutoScroller {
    var animating = false
    var needsReset = false
    var needsCancel = false
    val scroller = Scroller()
    lateinit var target: View
    lateinit var listView: ListView

    fun shouldAnimate(): Boolean = false

    class Scroller {
        var startTime = 0L
        var stopTime = -1L
        var deltaTime = 0L
        var stopValue = 0.0f
        var rampDownDuration = 0
        var targetVelocityY = 0.0f

        fun valueAt(currentTime: Long): Float = 0.0f
    }
}
