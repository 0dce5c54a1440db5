// Stand-in for Room's Migration as used by the migration container merged into app.ui.misc.AppComponentAdapter.
package migrations

open class Migration(val startVersion: Int, val endVersion: Int)
