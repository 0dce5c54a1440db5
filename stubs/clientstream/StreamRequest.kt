// Stand-in for gRPC OkHttp's OkHttpClientStream and its TransportState.streamReady, merged into
// app.ui.misc.AppComponentAdapter.sendRequest (Sink.writeHeaders); package-private in grpc-okhttp 1.62.2.
package clientstream

import android.net.Uri

class StreamRequest {
    lateinit var uri: Uri
    var compressed = false
    val session = Session()

    class Session {
        val lock = Any()
    }
}

object RequestWriter {
    @JvmStatic
    fun write(session: StreamRequest.Session, callback: Any?, path: String) {}
}
