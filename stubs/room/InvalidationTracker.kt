// Stand-in for Room's InvalidationTracker internals merged into app.runner.TaskRunnable kind 5 (room_table_modification_log
// refresh), in the Kotlin form of room-runtime 2.5.0 (the build's, through WorkManager 2.9.1). Kept: there and in the
// served 2.6.1, database, cleanupStatement, observerMap and ensureInitialization are Kotlin-internal (only pendingRefresh
// is public), with no public equivalent. Only the members used.
package room

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock

class InvalidationTracker {
    val database = Database()
    var cleanupStatement: Statement? = null
    val pendingRefresh = AtomicBoolean(false)
    val observerMap: MutableMap<Any?, Any?> = HashMap()

    fun ensureInitialized(): Boolean = false

    class Database {
        val readWriteLock = ReentrantReadWriteLock()

        fun query(query: Any?, signal: Any?): Any? = null

        fun openHelper(): OpenHelper = OpenHelper()
    }

    class OpenHelper {
        fun writableDatabase(): WritableDatabase = WritableDatabase()
    }

    class WritableDatabase {
        fun inTransaction(): Boolean = false

        fun beginTransaction() {}

        fun setTransactionSuccessful() {}

        fun endTransaction() {}
    }

    class Statement {
        fun executeUpdateDelete(): Int = 0
    }
}

class ObserverWrapper {
    fun notifyByTableInvalidStatus(invalidatedTablesIds: Set<Int>) {}
}
