// Stand-in for androidx.sqlite's SimpleSQLiteQuery as used by Room's InvalidationTracker code merged into
// app.runner.TaskRunnable kinds 0-5 (library code no job reaches).
package query

class SimpleQuery(val sql: String)
