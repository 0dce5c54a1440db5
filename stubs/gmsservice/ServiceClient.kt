// Stand-in for play-services-base client internals (TelemetryLoggingClient) merged into
// app.bridge.TaggedHolder; play-services-base is not served.
package gmsservice

import com.google.android.gms.internal.base.zaa

class ServiceClient {
    var service: Any? = null
}

open class ServiceBinder : zaa()
