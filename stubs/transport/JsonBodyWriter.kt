// Stand-in for an ad-SDK network-log body writer interface implemented by app.ui.misc.AppComponentAdapter.
package transport

import android.util.JsonWriter

interface JsonBodyWriter {
    fun writeBody(jsonWriter: JsonWriter)
}
