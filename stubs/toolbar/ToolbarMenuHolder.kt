// Stand-in for a play-services API-client holder merged into app.runner.TaskRunnable kind 21.
package toolbar

class ToolbarMenuHolder {
    var apiHolder: Any? = null
}
