// Stand-in for androidx.profileinstaller's ProfileInstallReceiver (profileinstaller is not served), used by
// the ProfileInstaller code merged into app.ui.misc.AppComponentAdapter.
package androidx.profileinstaller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ProfileInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
