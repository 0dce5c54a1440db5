// Stand-in for a library value holder (R8 w8.k, built from v8.d.h and TimeUnit.MINUTES) by app.bridge.CallbackBridge
// kind 29, which the app never constructs. The shape fits OkHttp 4's RealConnectionPool(TaskRunner.INSTANCE, 5, 5, MINUTES)
// behind ConnectionPool(). OkHttp 4 is served, but the build keeps the okhttp 3.10.0 that Parse brings (same okhttp3
// package), which has no TaskRunner/RealConnectionPool.
package w8

import java.util.concurrent.TimeUnit

class k(val value: Any?, unit: TimeUnit)
