// Stand-in for androidx.webkit's boundary interfaces (org.chromium.support_lib_boundary; androidx.webkit is not
// served), used by the WebMessageListener code merged into app.bridge.CallbackBridge.
package org.chromium.support_lib_boundary

import android.net.Uri
import android.webkit.WebView
import java.lang.reflect.InvocationHandler
import java.util.concurrent.Callable

interface WebMessageListenerBoundaryInterface {
    fun onPostMessage(webView: WebView, javaObjectBoundary: InvocationHandler, uri: Uri, z: Boolean, jsObjectBoundary: InvocationHandler)

    fun getSupportedFeatures(): Array<String>
}

interface WebMessageBoundaryInterface {
    fun getPorts(): Array<InvocationHandler>

    fun getMessagePayload(): InvocationHandler

    fun getData(): String?
}

interface WebMessagePortBoundaryInterface

interface WebMessagePayloadBoundaryInterface {
    fun getType(): Int

    fun getAsArrayBuffer(): ByteArray

    fun getAsString(): String?
}

interface IsomorphicObjectBoundaryInterface {
    fun getOrCreatePeer(factory: Callable<Any>): Any
}

interface JsReplyProxyBoundaryInterface : IsomorphicObjectBoundaryInterface
