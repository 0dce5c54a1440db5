// Stand-in for Room's InvalidationTracker internals (room-runtime 2.2.5 is served, but mDatabase, mPendingRefresh,
// mCleanupStatement, mObserverMap and ensureInitialization are package-private there, with no public equivalent)
// merged into app.runner.TaskRunnable kind 5 (room_table_modification_log refresh). Only the members used.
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
