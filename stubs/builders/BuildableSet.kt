// Stand-in for kotlin.collections.builders.SetBuilder as used by the Room code merged into app.runner.TaskRunnable.
package builders

class BuildableSet<E> : LinkedHashSet<E>()
