// Stand-in for AppCompat's MenuBuilder dispatch pause as used by app.runner.TaskRunnable kind 25.
package menus

abstract class PanelMenu : android.view.Menu {
    fun stopDispatchingItemsChanged() {}

    fun startDispatchingItemsChanged() {}
}
