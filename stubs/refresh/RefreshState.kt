// Stand-in for Firebase App Check's token-refresh state (merged into app.bridge.TaggedHolder).
package refresh

class RefreshState {
    var refresher: Any? = null
}
