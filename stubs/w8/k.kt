// Stand-in for a kotlinx/okhttp timeout holder (R8 w8.k with unit v8.d.h), built by app.bridge.CallbackBridge kind 29.
package w8

import java.util.concurrent.TimeUnit

class k(val value: Any?, val unit: TimeUnit)
