// Stand-in for play-services-base's TelemetryData (R8 name u), used by the telemetry code merged into
// app.bridge.TaggedHolder.
package com.google.android.gms.common.internal

class u_2
