// Stand-in for a signal set merged into app.runner.TaskRunnable kind 8, thought to be paging's. Kept: the served
// androidx.paging 3.3.6 (paging-common-jvm, paging-runtime) has no such enum, nor any class with shouldReset/moveTo.
package signals

enum class Signals { NONE }
