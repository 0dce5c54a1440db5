// Stand-in for androidx ViewPager internals (setScrollState, populate = R8 name p; package-private there),
// used by app.runner.TaskRunnable kind 14.
package pagerx

class ViewPager {
    fun setScrollState(state: Int) {}

    fun p() {}
}
