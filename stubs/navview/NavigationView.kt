// Stand-in for material's NavigationView / ScrimInsetsFrameLayout / NavigationMenuPresenter internals
// (private or package-private there) used by the insets code merged into app.bridge.TaggedHolder.
package navview

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

open class ScrimInsetsLayout(context: Context) : FrameLayout(context) {
    lateinit var insets: Rect
    var insetForeground: Drawable? = null
}

class NavigationView(context: Context) : ScrimInsetsLayout(context) {
    lateinit var presenter: Presenter

    class Presenter {
        var paddingTopDefault: Int = 0
        lateinit var headerLayout: LinearLayout
        var isBehindStatusBar: Boolean = false
        lateinit var menuView: View
    }
}
