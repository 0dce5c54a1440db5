// Stand-in for ProfileInstaller's DiagnosticsCallback as implemented by app.ui.misc.AppComponentAdapter.
package profiling

import java.io.Serializable

interface Marker {
    fun reportInstallResult(code: Int, throwable: Serializable?)

    fun logCompressedDiagnostic()
}
