// Stand-in for a gRPC/cronet client-stream request merged into app.ui.misc.AppComponentAdapter.sendRequest
// (library code no job reaches).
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
