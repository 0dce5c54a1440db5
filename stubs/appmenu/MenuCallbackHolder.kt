// Stand-in for AppCompat's ToolbarActionBar menu-populate holder merged into app.runner.TaskRunnable kind 25.
package appmenu

import android.view.Menu
import android.view.Window

class MenuCallbackHolder {
    lateinit var windowCallback: Window.Callback

    fun obtainMenu(): Menu = throw UnsupportedOperationException()
}
