// Stand-in for kotlin's buildSet finisher (SetsKt.build) as used by the Room code merged into app.runner.TaskRunnable.
package sets

import builders.BuildableSet

object SetBuilders {
    @JvmStatic
    fun <E> build(set: BuildableSet<E>): BuildableSet<E> = set
}
