// Stand-in for AppCompat 1.6.1 ToolbarActionBar's menu-populate holder (mWindowCallback package-private, getMenu
// private there) merged into app.runner.TaskRunnable kind 25.
package appmenu

import android.view.Menu
import android.view.Window

class MenuCallbackHolder {
    lateinit var windowCallback: Window.Callback

    fun obtainMenu(): Menu = throw UnsupportedOperationException()
}
