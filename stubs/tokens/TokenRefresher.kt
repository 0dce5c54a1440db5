// Stand-in for Firebase App Check's DefaultTokenRefresher (merged into app.bridge.TaggedHolder); App Check
// is not served. Only the members that file uses.
package tokens

import android.os.Handler
import android.os.Looper

class TokenRefresher {
    var retrySeconds: Long = 30L
    var nextRefreshMillis: Long = 0L
    val handler = Handler(Looper.getMainLooper())
    val refreshRunnable = Runnable {}

    class Logger {
        fun log(message: String) {}
    }

    companion object {
        @JvmField
        val logger = Logger()
    }
}
