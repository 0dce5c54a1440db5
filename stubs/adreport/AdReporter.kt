// Stand-in for AdMob's latency reporter internals merged into app.ui.misc.AppComponentAdapter (zzfpk role);
// AdMob is not served.
package adreport

class AdReporter {
    val reporter = Reporter()

    class Reporter {
        fun zzd(code: Int, elapsedMillis: Long) {}

        fun zze(code: Int, elapsedMillis: Long, message: String?) {}
    }
}
