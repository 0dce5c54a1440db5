// Stand-in for Glide's Options / Encoder (StreamEncoder role of app.ui.misc.AppComponentAdapter) and Tink's
// Hex (util.bytes.ByteArrayValue.toString).
package encoding

import java.io.File

class EncodeOptions

interface StreamEncoder {
    fun encodeStream(data: Any?, file: File, options: EncodeOptions): Boolean
}

object HexFormatter {
    @JvmStatic
    fun format(bytes: ByteArray): String {
        val out = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            out.append("0123456789abcdef"[(b.toInt() shr 4) and 15]).append("0123456789abcdef"[b.toInt() and 15])
        }
        return out.toString()
    }
}
