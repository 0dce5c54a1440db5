// Stand-in for a library object built by app.ui.misc.AppComponentAdapter(Context) (kind 15) with no members used;
// unidentifiable, no served class matched.
package work

import android.content.Context

class ToggleRunnable(context: Context, kind: Int)
