// Stand-in for Firebase Crashlytics' AnalyticsEventReceiver (merged into app.bridge.TaggedHolder).
package analytics

import android.os.Bundle

interface EventReceiver {
    fun logAnalyticsEvent(bundle: Bundle, eventName: String)
}
