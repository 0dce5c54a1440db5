// Stand-in for ad-SDK network-log helpers merged into app.ui.misc.AppComponentAdapter (JsonBodyWriter role).
package netlog

import android.net.Uri
import com.bumptech.glide.load.data.e_2

object AdSizes {
    @JvmStatic
    fun digest(text: String, algorithm: String): String? = null
}

class Defaults {
    companion object {
        @JvmField
        val instance = Defaults()
    }
}

interface SizeProvider {
    fun createDataFetcher(model: Uri): e_2
}
