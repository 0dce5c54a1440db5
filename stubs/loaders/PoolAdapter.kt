// Stand-in for Glide 4.12 model-loader factory internals merged into app.ui.misc.AppComponentAdapter that
// can't be told apart by the members used (the kind-20 factory's opener and the loader it builds: FileLoader or
// DataUrlLoader; kind 20 is never constructed by the app); only the members that file uses.
package loaders

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader

class ByteArrayPool(kind: Int)

class PoolAdapter(pool: ByteArrayPool, kind: Int) : ModelLoader<Any, Any> {
    override fun buildLoadData(model: Any, width: Int, height: Int, options: Options): ModelLoader.LoadData<Any>? = null

    override fun handles(model: Any): Boolean = false
}
