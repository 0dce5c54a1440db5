// Stand-in for a paging signal set merged into app.runner.TaskRunnable kind 8 (androidx.paging is not served).
package signals

enum class Signals { NONE }
