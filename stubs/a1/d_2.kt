// Stand-in for androidx.webkit's WebMessageCompat (R8 a1.d; the byte[] constructor is from a newer webkit than the
// served 1.4.0) and WebViewCompat.WebMessageListener (R8 a1.j, kept because its onPostMessage takes a1.d), used by
// app.bridge.CallbackBridge.
package a1

import android.net.Uri
import android.webkit.WebView

class d_2 {
    constructor(data: String?, ports: Array<*>)

    constructor(data: ByteArray, ports: Array<*>)
}

interface j {
    fun onPostMessage(webView: WebView, message: d_2, uri: Uri, isMainFrame: Boolean, replyProxy: Any)
}
