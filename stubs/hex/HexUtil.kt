// Stand-in for a library hex-digit table merged into app.bridge.TaggedHolder.
package hex

object HexUtil {
    @JvmField
    val hexChars = "0123456789abcdef".toCharArray()
}
