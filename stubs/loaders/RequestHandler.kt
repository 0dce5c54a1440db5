// Stand-in for Glide model-loader factory internals (ByteArrayPool, loader factories) merged into
// app.ui.misc.AppComponentAdapter; only the members that file uses.
package loaders

import android.content.res.Resources
import java.io.InputStream

open class RequestHandler

class RequestSpec

class ByteArrayPool(val kind: Int)

class PoolAdapter(val pool: ByteArrayPool, val kind: Int) : RequestHandler()

class ResourceAdapter(val resources: Resources, val resolver: ResourceResolver) : RequestHandler()

class DefaultRequestHandler(val factory: Any?) : RequestHandler()

class ResourceResolver {
    companion object {
        @JvmField
        val instance = ResourceResolver()
    }
}

interface RequestListener {
    fun createRequestHandler(spec: RequestSpec): RequestHandler
}

interface CompoundCheckListener {
    fun next(): InputStream?
}
