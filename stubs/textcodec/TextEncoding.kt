// Stand-in for Guava's BaseEncoding.base64() as gRPC's OkHttp client stream uses it for GET requests
// (app.ui.misc.AppComponentAdapter.sendRequest); Guava is only on the test classpath, not served to the app.
package textcodec

class TextEncoding {
    fun encode(bytes: ByteArray): String = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)

    companion object {
        @JvmField
        val DEFAULT = TextEncoding()
    }
}
