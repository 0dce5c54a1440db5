// Stand-in for a library value holder (R8 w8.k, built from v8.d.h and TimeUnit.MINUTES) by app.bridge.CallbackBridge
// kind 29, which the app never constructs. The shape fits OkHttp 4's RealConnectionPool(TaskRunner.INSTANCE, 5, 5, MINUTES)
// behind ConnectionPool(); no served library has it (the served okhttp is 3.10.0, without TaskRunner/RealConnectionPool).
package w8

import java.util.concurrent.TimeUnit

class k(val value: Any?, val unit: TimeUnit)
