// Stand-in for javax.inject-style Provider used by the Firebase transport code merged into app.bridge.TaggedHolder.
package inject

interface ValueProvider {
    fun get(): Any?
}
