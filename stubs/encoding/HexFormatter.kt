// Stand-in for Tink's Hex (util.bytes.ByteArrayValue.toString).
package encoding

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
