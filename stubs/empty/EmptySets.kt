// Stand-in for kotlin.collections.EmptySet as used by the Room code merged into app.runner.TaskRunnable kind 5.
package empty

object EmptySets {
    @JvmField
    val EMPTY: Set<Nothing> = emptySet()
}
