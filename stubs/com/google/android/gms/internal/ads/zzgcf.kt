// Stand-in for AdMob's internal future callback zzgcf (onFailure/onSuccess), implemented by
// app.ui.misc.AppComponentAdapter.
package com.google.android.gms.internal.ads

interface zzgcf {
    fun zza(throwable: Throwable)

    fun zzb(result: Any)
}
