// Stand-in for androidx.webkit's WebMessageCompat (R8 a1.d) and WebMessageListener (R8 a1.j), used by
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
