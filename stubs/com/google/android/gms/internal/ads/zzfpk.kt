// Stand-in for AdMob's internal latency-callback interface zzfpk, implemented by app.ui.misc.AppComponentAdapter.
package com.google.android.gms.internal.ads

interface zzfpk {
    fun zza(int: Int, long: Long)

    fun zzb(int: Int, long: Long, string: String?)
}
