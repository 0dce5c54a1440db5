// Stand-in for Firestore's SQLite persistence (R8 T5.x; m = runTransaction(action, Runnable)), used by the
// SQLiteOverlayMigrationManager.buildOverlays code merged into app.bridge.CallbackBridge; Firestore is not served.
package T5

class x_2 {
    fun m(name: String, runnable: Runnable) {}
}
