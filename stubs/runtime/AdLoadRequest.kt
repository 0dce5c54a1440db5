// Stand-in for ad-SDK request internals and AppCompat's cascading-menu close runnable merged into
// app.bridge.TaggedHolder; only the members that file uses.
package runtime

class AdLoadRequest {
    var cache: Any? = null
    var key: Any? = null
    var ad: Any? = null
}

class TaggedRunnable(host: Any?, info: Any?, item: Any?, menu: Any?, kind: Int) : Runnable {
    override fun run() {}
}
