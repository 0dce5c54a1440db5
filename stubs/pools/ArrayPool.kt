// Stand-in for Glide's ArrayPool as used by the StreamEncoder code merged into app.ui.misc.AppComponentAdapter.
package pools

class ArrayPool {
    fun get(size: Int, type: Class<*>): Any = ByteArray(size)

    fun put(array: Any) {}
}
