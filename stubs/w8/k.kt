// Stand-in for an unidentified library value holder (R8 w8.k, built with v8.d.h and a TimeUnit) by
// app.bridge.CallbackBridge kind 29; no class in the served Kotlin stdlib or kotlinx.coroutines has this constructor.
package w8

import java.util.concurrent.TimeUnit

class k(val value: Any?, val unit: TimeUnit)
