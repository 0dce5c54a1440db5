// Stand-in for play-services-base client internals (TelemetryLoggingClient) merged into
// app.bridge.TaggedHolder; play-services-base is served, but it is not a
// dependency here: it ships its own GoogleSignInAccount and GoogleSignInOptions, which would clash with the Sign-In stand-ins.
package gmsservice

import com.google.android.gms.internal.base.zaa

class ServiceClient {
    var service: Any? = null
}

open class ServiceBinder : zaa()
