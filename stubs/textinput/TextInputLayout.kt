// Stand-in for material TextInputLayout internals (end layout c, end icon view g; private there), used by
// app.runner.TaskRunnable kind 26.
package textinput

import android.view.View

class TextInputLayout {
    lateinit var c: EndLayout

    class EndLayout {
        lateinit var g: View
    }
}
