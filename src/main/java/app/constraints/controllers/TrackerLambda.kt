/*
 * Packs two deferred actions behind one function type, chosen by kind, with both arguments passed
 * as untyped first and second. Kind 0 is the cleanup that trackConstraints hands to awaitClose.
 * Any other kind builds a preferences data store from a Context and a PreferenceName.
 */
package app.constraints.controllers

import android.content.Context
import datastore.PreferenceName
import work.createDataStore

/** Kind 0 unregisters a constraint listener; any other kind creates the preferences data store file. */
class TrackerLambda(val kind: Int, val first: Any, val second: Any) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val tracker = (first as ConstraintController).tracker
                val listener = second as ConstraintListener
                synchronized(tracker.lock) {
                    // Tracking stops only when this removal actually took a listener out and left
                    // none, mirroring the start on the first add.
                    if (tracker.mListeners.remove(listener) && tracker.mListeners.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
                Unit
            }
            else -> {
                val context = first as Context
                val properties = second as PreferenceName
                // A name "settings" gives the file "settings.preferences_pb".
                createDataStore(context, properties.name + ".preferences_pb")
            }
        }
    }
}
