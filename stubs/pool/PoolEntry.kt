// Stand-in for a library pooled pair merged into app.bridge.TaggedHolder.
package pool

class PoolEntry {
    var first: Any? = null
    var second: Any? = null
}
