// Stand-in for play-services-measurement's feature switch zzrl (measurement is not served), read by
// app.battery.BatteryEventReceiver kind 6.
package com.google.android.gms.internal.measurement

object zzrl {
    @JvmStatic
    fun zza(): Boolean = false
}
