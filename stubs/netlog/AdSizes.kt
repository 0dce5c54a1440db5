// Stand-in for ad-SDK network-log helpers merged into app.ui.misc.AppComponentAdapter (JsonBodyWriter role).
package netlog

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
