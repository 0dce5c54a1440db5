// Stand-in for Firebase Crashlytics' BreadcrumbSource (merged into app.bridge.TaggedHolder).
package breadcrumbs

import crashreport.BreadcrumbSink

interface BreadcrumbProvider {
    fun setAnalyticsReceiver(analyticsReceiver: BreadcrumbSink?)
}
