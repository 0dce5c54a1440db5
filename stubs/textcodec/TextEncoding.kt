// Stand-in for a Base64 text encoding (client-stream GET requests) used by app.ui.misc.AppComponentAdapter.
package textcodec

class TextEncoding {
    fun encode(bytes: ByteArray): String = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)

    companion object {
        @JvmField
        val DEFAULT = TextEncoding()
    }
}
