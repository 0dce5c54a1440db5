// Stand-in for AppCompat's ToolbarActionBar internals merged into app.bridge.TaggedHolder (toolbar menu
// branch, library code no job reaches); only the members that file uses.
package actionbar

import android.view.Window

class ToolbarBarHost {
    lateinit var windowCallback: Window.Callback
}
