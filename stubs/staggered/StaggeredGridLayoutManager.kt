// Stand-in for RecyclerView's StaggeredGridLayoutManager.checkForGaps (R8 name Q0, package-private there),
// used by app.runner.TaskRunnable kind 4.
package staggered

class StaggeredGridLayoutManager {
    fun Q0(): Boolean = false
}
