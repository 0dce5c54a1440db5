// Stand-in for Firebase transport's Clock (merged into app.bridge.TaggedHolder).
package time

open class TimeClock {
    open fun getTime(): Long = System.currentTimeMillis()
}

object DefaultClocks {
    @JvmField
    val instance = TimeClock()
}
