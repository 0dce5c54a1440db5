// Stand-in for the newer androidx.webkit boundary interfaces (org.chromium.support_lib_boundary) that the served
// androidx.webkit 1.4.0 lacks: WebMessageBoundaryInterface with getMessagePayload() (it shadows the 1.4.0 one, which
// has only getData()/getPorts()) and WebMessagePayloadBoundaryInterface, used by the WebMessageListener code merged
// into app.bridge.CallbackBridge. The other boundary interfaces it uses come from webkit 1.4.0.
package org.chromium.support_lib_boundary

import java.lang.reflect.InvocationHandler

interface WebMessageBoundaryInterface : FeatureFlagHolderBoundaryInterface {
    fun getPorts(): Array<InvocationHandler>

    fun getMessagePayload(): InvocationHandler

    fun getData(): String?
}

interface WebMessagePayloadBoundaryInterface {
    fun getType(): Int

    fun getAsArrayBuffer(): ByteArray

    fun getAsString(): String?
}
