// Stand-in for a WorkManager-side runnable built by app.ui.misc.AppComponentAdapter(Context) (kind 15).
package work

import android.content.Context

class ToggleRunnable(val context: Context, val kind: Int)
